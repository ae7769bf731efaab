// Stand-in for WorkManager's receiver ConstraintProxy.StorageNotLowProxy, toggled by TaskRunner case 0.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxy$StorageNotLowProxy {
}

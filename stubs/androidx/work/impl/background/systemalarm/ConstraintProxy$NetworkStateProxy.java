// Stand-in for WorkManager's receiver ConstraintProxy.NetworkStateProxy, toggled by TaskRunner case 0.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxy$NetworkStateProxy {
}

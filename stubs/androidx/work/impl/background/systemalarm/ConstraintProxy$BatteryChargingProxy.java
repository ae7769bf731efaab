// Stand-in for WorkManager's receiver ConstraintProxy.BatteryChargingProxy, toggled by TaskRunner case 0.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxy$BatteryChargingProxy {
}

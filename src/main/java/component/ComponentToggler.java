/*
 * Switches one manifest component of this app on or off through the package manager.
 */
package component;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentToggler {
    // Enables or disables the component without killing the app.
    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        // The system keeps the new state across restarts; cls must be a component that this
        // package declares.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}

package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application context the preferences are read through.
 */
public final class NativeBridge {
    public static Context context;

    // Only the very first start counts as first launch: the stored flag is cleared at once.
    public static void initialize() {
        SharedPreferences sp = context.getSharedPreferences(AppPrefs.prefsName, Context.MODE_PRIVATE);
        AppPrefs.isFirstLaunch = sp.getBoolean("isFirstLaunch", true);
        sp.edit().putBoolean("isFirstLaunch", false).apply();
    }
}

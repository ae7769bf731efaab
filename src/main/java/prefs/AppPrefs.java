package prefs;

import android.content.Context;

import java.util.UUID;

/**
 * The preferences file that the game reads, and the flags the startup jobs keep in memory.
 */
public final class AppPrefs {
    public static final String prefsName = "Cocos2dxPrefsFiles";
    // The key under which the game stores the package it waits for.
    public static final String pendingAppKey = "InstallAppPackageName";
    public static boolean isFirstLaunch;
    public static boolean adIdSent;

    public static String getValue(String key) {
        return NativeBridge.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(String key, String value) {
        NativeBridge.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String newDeviceId() {
        String id = UUID.randomUUID().toString();
        putValue("RandomUUID", id);
        return id;
    }
}

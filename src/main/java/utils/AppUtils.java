/*
 * Static helpers over the app's context: debug logging, string preferences through AppPrefs, the
 * package's version name, the store page for a package and the advertising id. Lookups that fail
 * answer an empty string instead of throwing.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import prefs.AppPrefs;

public final class AppUtils {
    public static Context context;

    public static void log(String msg) {
        Log.d("AppUtils", msg);
    }

    /**
     * A missing key reads as an empty string.
     */
    public static String getPref(String key) {
        return AppPrefs.getValue(key);
    }

    public static void putPref(String key, String value) {
        AppPrefs.putValue(key, value);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version name.
            return "";
        }
    }

    public static void openAppPage(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Needed because the context may not be an activity, and starting an activity from any
        // other context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Answers "" when there is no id or the client fails.
    public static String getAdvertisingId(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}

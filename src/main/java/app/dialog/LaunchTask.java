/*
 * Runs one of several start-up and background jobs, picked by the type number given at
 * construction, so callers can post the same Runnable class to a worker thread or the UI thread.
 * Some types build prompt dialogs wired to DialogClickListener, some set up libraries or native
 * code, some fetch the advertising ID or a country, and type 8 loops forever checking whether a
 * pending package was installed. Results are shared through static fields and SharedPreferences
 * reached via AppPrefs, AdIdCache and NativeBridge, so their contexts and fields must be set
 * before a type that reads them runs.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import common.platform;
import common.UiRunnable;

import keys.PreferenceKeys;

import adid.AdIdCache;

import prefs.AppPrefs;
import prefs.NativeBridge;

import rating.RatingManager;

import java.util.ArrayList;
import java.util.Collections;

import utils.AppUtils;

public final class LaunchTask implements Runnable {
    public final int type;

    public LaunchTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Builds on RatingManager.activity, so this type must run on the UI thread after
                // that activity is set; setCancelable(false) means the dialog closes only through
                // Yes or No.
                AlertDialog.Builder builder = new AlertDialog.Builder(RatingManager.activity);
                builder.setMessage("Our god,We begging to get an rating from you!T_T");
                builder.setTitle("Prompt");
                builder.setPositiveButton("Yes", new DialogClickListener(0));
                builder.setNegativeButton("No", new DialogClickListener(1));
                builder.setCancelable(false);
                builder.create().show();
                return;
            }

            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(RatingManager.activity);
                builder.setMessage("Sorry, We need ads to feed our team. We are all free.");
                builder.setTitle("Prompt");
                // Only one button is added, and its listener type 2 just dismisses the dialog.
                builder.setPositiveButton("Yes", new DialogClickListener(2));
                builder.setCancelable(false);
                builder.create().show();
                return;
            }

            case 2: {
                try {
                    // The finally block ends the trace section even if load throws, and load runs
                    // only when EmojiCompat is configured because get would fail otherwise.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            }

            case 3: {
                // Types 3 and 4 differ only in the flag passed to the crash handler.
                NativeCrashHandler.getInstance().unBlockSigquit(true);
                return;
            }

            case 4: {
                NativeCrashHandler.getInstance().unBlockSigquit(false);
                return;
            }

            case 5: {
                try {
                    // The ID is saved even when empty. An empty ID falls back to a random UUID
                    // that is read from prefs only while the static field is still empty. The
                    // result is handed to the UI thread through UiRunnable type 0, and any
                    // exception skips the posting.
                    String idString = AppUtils.getAdvertisingId(platform.mActivity);
                    AdIdCache.saveAdId(idString);
                    if (idString.equals("")) {
                        AppUtils.log("GoogleAdId不存在");
                        if (AdIdCache.randomId.equals("")) {
                            AdIdCache.randomId = AppUtils.getPref("RandomUUID");
                        }
                        idString = AdIdCache.randomId;
                    }
                    platform.mActivity.runOnUiThread(new UiRunnable(idString, 0));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }

            case 6: {
                NativeBridge.initialize();
                return;
            }

            case 7: {
                // Query the sources in random order until one returns a country other than the default.
                String defaultCountry = AdIdCache.defaultCountry;
                String oldCountry = AppUtils.getPref("returnCountry");
                // Queries only when no country is stored or the stored one equals the default, so
                // a real country, once found, is kept across launches.
                if (oldCountry.equals("") || oldCountry.equals(defaultCountry)) {
                    String country = defaultCountry;
                    try {
                        // Shuffles indexes 0 and 1 so the two sources are tried in random order.
                        // If the shuffle gives [1, 0] and source 1 returns the default, source 0
                        // is tried next. An entry whose first field is empty is skipped and keeps
                        // the previous result.
                        ArrayList<Integer> list = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            list.add(i);
                        }
                        Collections.shuffle(list);

                        for (int i = 0; i < 2; i++) {
                            String[] entry = AdIdCache.countrySources[list.get(i)];
                            if (!entry[0].equals("")) {
                                country = AdIdCache.queryCountry(entry[0], entry[1]);
                            }
                            if (!country.equals(defaultCountry)) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                    // An exception stops the loop, but the country reached so far is still stored,
                    // which is the default at worst.
                    AppUtils.putPref("returnCountry", country);
                }
                return;

            }


            case 8: {
                // Polls every 15 seconds whether the pending app has been installed.
                while (true) {
                    // This loop never exits, so this type needs a thread of its own. An interrupt
                    // only prints a trace, and the loop keeps going.
                    AppUtils.log("检查强推是否有下载完成的app(十五秒钟一次)");
                    try {
                        Thread.sleep(15000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    SharedPreferences sp = NativeBridge.context.getSharedPreferences(AppPrefs.prefsName, Context.MODE_PRIVATE);
                    String packageNameValue = sp.getString(AppPrefs.pendingAppKey, "");
                    if (packageNameValue != "") {
                        Context context = NativeBridge.context;
                        try {
                            // A package that is not found jumps straight to the next sleep. Once
                            // it is found, the pending key is cleared so that later rounds skip
                            // the check.
                            context.getPackageManager().getApplicationInfo(packageNameValue, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                        } catch (PackageManager.NameNotFoundException e) {
                            continue;
                        }
                        AppPrefs.putValue(AppPrefs.pendingAppKey, "");
                        AppUtils.log("instaled app:" + packageNameValue);
                    }
                }

            }

            case 9: {
                // Writes happen only on a first launch. They reset the grade to 0 and mark the
                // user under a key joined from the current version name.
                if (AppPrefs.isFirstLaunch) {
                    SharedPreferences.Editor editor = NativeBridge.context.getSharedPreferences(AppPrefs.prefsName, Context.MODE_PRIVATE).edit();
                    editor.putInt("UserGrade", 0);
                    editor.apply();
                    AppUtils.log("setFirstLaunchFalse:" + AppPrefs.isFirstLaunch);
                    String prefsKey = PreferenceKeys.join(AppUtils.getVersionName(NativeBridge.context), "isUpdateVersionUser");
                    SharedPreferences sp = NativeBridge.context.getSharedPreferences(AppPrefs.prefsName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sp.edit();
                    editor2.putInt(prefsKey, 1);
                    editor2.apply();
                }
                AppUtils.log("mIsFirstLaunch:" + AppPrefs.isFirstLaunch);
                return;
            }

            case 10: {
                try {
                    AppUtils.log("sendGoogleAdIdForUUID");
                    // The in-memory flag is reloaded from prefs only while it is false; when
                    // either says the ID was sent, nothing is fetched.
                    if (!AppPrefs.adIdSent) {
                        SharedPreferences sp = NativeBridge.context.getSharedPreferences(AppPrefs.prefsName, Context.MODE_PRIVATE);
                        AppPrefs.adIdSent = sp.getBoolean("IsSendGoogleAdIdForUUIDFininshed", false);
                    }
                    if (AppPrefs.adIdSent) {
                        AppUtils.log("sendGoogleAdIdForUUID_已发送");
                        return;
                    }
                    // A missing ad ID is replaced by a newly made device ID before it is stored as
                    // UserDeviceId. An exception is printed, and nothing is stored.
                    String idString = AppUtils.getAdvertisingId(NativeBridge.context);
                    AdIdCache.saveAdId(idString);
                    if (idString.equals("")) {
                        AppUtils.log("GoogleAdId不存在");
                        idString = AppPrefs.newDeviceId();
                    }
                    AppUtils.putPref("UserDeviceId", idString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }
}

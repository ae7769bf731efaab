/*
 * Handles button clicks on alert dialogs, choosing its action by the type number fixed at
 * construction, so one class serves several dialogs and buttons. Types 0 to 2 dismiss the dialog,
 * and type 0 first records that rating was done. Types 3 to 5 report a button index of 0, 1 or 2
 * to native code, and any other type opens an app page for a package name and then dismisses.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import common.CallNative;

import prefs.AppPrefs;
import prefs.NativeBridge;

import rating.RatingManager;

import utils.AppUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick; the which argument is never read, so the action depends only on
     * this value.
     */
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                // Writes the finished flag into the prefs file used by the Cocos2d-x layer, then
                // also tells RatingManager.
                SharedPreferences sharedPreferences = AppUtils.context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isEvaluateFinished", true);
                editor.apply();
                RatingManager.markRated();
                dialog.dismiss();
                return;
            }

            case 1: {
                dialog.dismiss();
                return;
            }

            case 2: {
                dialog.dismiss();
                return;
            }

            case 3: {
                // These branches do not call dismiss themselves; the number passed tells native
                // code which button was pressed.
                CallNative.nativeDialogCallBack(0);
                return;
            }

            case 4: {
                CallNative.nativeDialogCallBack(1);
                return;
            }

            case 5: {
                CallNative.nativeDialogCallBack(2);
                return;
            }

            default: {
                // Starts empty so that a failed lookup falls back to this app's own package name;
                // a stored name is used only when it is non-empty.
                String pkgName = "";
                try {
                    pkgName = AppPrefs.getValue("GameVersionPackageName");
                } catch (Exception ignored) {
                }
                if (pkgName.equals("")) {
                    pkgName = NativeBridge.context.getPackageName();
                }
                AppUtils.openAppPage(NativeBridge.context, pkgName);
                dialog.dismiss();
                return;
            }
        }
    }
}

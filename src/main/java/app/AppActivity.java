package app;

import android.app.Activity;
import android.os.Bundle;

import app.dialog.LaunchTask;

import common.platform;

import prefs.NativeBridge;

import rating.RatingManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.AppUtils;

/**
 * The start. Runs the startup jobs; the game itself shows through its engine, not this class.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform.mActivity = this;
        RatingManager.activity = this;
        AppUtils.context = getApplicationContext();
        NativeBridge.context = getApplicationContext();
        // Case 9 reads the first-launch flag that case 6 sets, so both run here in that order.
        new LaunchTask(6).run();
        new LaunchTask(9).run();
        ExecutorService background = Executors.newSingleThreadExecutor();
        for (int type : new int[] {2, 5, 7, 10}) {
            background.execute(new LaunchTask(type));
        }
        background.shutdown();
        // Case 8 never returns, so it gets a thread of its own.
        Thread poller = new Thread(new LaunchTask(8));
        poller.setDaemon(true);
        poller.start();
    }
}

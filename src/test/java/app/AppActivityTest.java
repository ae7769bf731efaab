/*
 * Runs AppActivity's onCreate under Robolectric and checks the preferences its startup jobs leave
 * behind. Some jobs write from a background thread, so the test polls for the last two keys before
 * it asserts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import app.dialog.LaunchTaskTest;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AppPrefs;

/**
 * The start: launches AppActivity with the country sources on this machine, waits for the startup
 * jobs and prints the preferences they wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startRunsTheStartupJobs() throws Exception {
        HttpServer server = LaunchTaskTest.countryServer();
        try {
            // With no advertising id, the stored device id is expected to be a random UUID.
            AdvertisingIdClient.id = null;
            // Both sources answer JP, so the stored country does not depend on which source is
            // asked.
            LaunchTaskTest.pointCountrySourcesAt(server, "JP", "JP");
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            SharedPreferences prefs = activity.getSharedPreferences(AppPrefs.prefsName, 0);
            // Waits at most 100 rounds of 50 ms, about five seconds.
            for (int i = 0; i < 100 && !(prefs.contains("returnCountry") && prefs.contains("UserDeviceId")); i++) {
                Thread.sleep(50);
            }
            // Runs anything the start posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Preferences after start: " + prefs.getAll());
            assertFalse(prefs.getBoolean("isFirstLaunch", true));
            // The first start is expected to mark the user: grade 0 and the update flag set to 1.
            assertEquals(0, prefs.getInt("UserGrade", -1));
            assertEquals(1, prefs.getInt("1.0isUpdateVersionUser", 0));
            // The string form of a UUID is 36 characters long.
            assertEquals(36, prefs.getString("UserDeviceId", "").length());
            assertEquals("JP", prefs.getString("returnCountry", ""));
        } finally {
            // The server sits on a system-chosen port and is freed whatever the outcome.
            server.stop(0);
        }
    }
}

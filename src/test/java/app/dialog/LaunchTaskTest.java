/*
 * Runs each LaunchTask case and a few dialog helpers on their own under Robolectric, checking the
 * dialogs they show, the preferences they write and the values the game receives. setUp wires up
 * the statics that AppActivity would set and clears the id state. countryServer and
 * pointCountrySourcesAt serve the country lookups from this machine. click presses a dialog button
 * and drains the main looper, so posted work has run before each assertion.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adid.AdIdCache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompat;

import app.task.TaskRunner;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import common.platform;

import host.ShadowCallNative;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.AppPrefs;
import prefs.NativeBridge;

import rating.RatingManager;

import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchTaskTest {
    /**
     * The game's preferences file, read directly for the booleans and ints that AppPrefs has no
     * getter for.
     */
    private SharedPreferences prefs;
    /**
     * Set only by the country tests; tearDown stops it when it is present.
     */
    private HttpServer server;

    /** A geo-IP service on this machine: each path answers {"country": <the path's name>}; /fail answers 500. */
    public static HttpServer countryServer() throws Exception {
        // Port 0 lets the system choose a free port, which pointCountrySourcesAt reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Strips the leading slash, so the path /JP answers {"country":"JP"}.
            String country = exchange.getRequestURI().getPath().substring(1);
            byte[] body = ("{\"country\":\"" + country + "\"}").getBytes(StandardCharsets.UTF_8);
            // A 500 status makes HttpURLConnection.getInputStream throw, so AdIdCache.queryCountry
            // fails for that source.
            exchange.sendResponseHeaders(country.equals("fail") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void pointCountrySourcesAt(HttpServer server, String first, String second) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // countrySources is static, so this setting holds until something replaces it.
        AdIdCache.countrySources = new String[][] {{base + first, "country"}, {base + second, "country"}};
    }

    @Before
    public void setUp() {
        // Sets the same statics that AppActivity.onCreate sets, using a plain activity in place of
        // AppActivity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform.mActivity = activity;
        RatingManager.activity = activity;
        // Cleared so case 0 can tell whether a click set it.
        RatingManager.rated = false;
        AppUtils.context = RuntimeEnvironment.getApplication();
        NativeBridge.context = RuntimeEnvironment.getApplication();
        prefs = NativeBridge.context.getSharedPreferences(AppPrefs.prefsName, 0);
        // No advertising id unless a test sets one, and no cached random id or sent flag left over
        // from an earlier test.
        AdvertisingIdClient.id = null;
        AdIdCache.randomId = "";
        AppPrefs.adIdSent = false;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private AlertDialog click(int button) {
        // Takes the dialog shown most recently, so call this right after the task that shows it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void case0RatingPromptYesRecordsTheRatingAndNoCloses() {
        new LaunchTask(0).run();
        // Yes is expected to dismiss the prompt and record the rating both in the preferences and
        // in RatingManager.
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertTrue(prefs.getBoolean("isEvaluateFinished", false));
        assertTrue(RatingManager.rated);

        // Reset so the No branch is judged on its own.
        RatingManager.rated = false;
        new LaunchTask(0).run();
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        // No only closes the prompt; the rated flag stays false.
        assertFalse(RatingManager.rated);
    }

    @Test
    public void case1AdsNoticeYesCloses() {
        new LaunchTask(1).run();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
    }

    @Test
    public void case2LoadsEmojiCompatOnceConfigured() {
        // Before EmojiCompat is initialized, this run only has to return without throwing.
        new LaunchTask(2).run();
        boolean[] asked = {false};
        // Configured as the library's startup leaves it: the load waits for a call.
        EmojiCompat.init(new EmojiCompat.Config(callback -> asked[0] = true) {}
                .setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL));
        try {
            // With the manual strategy nothing loads on its own, so the loader runs only if case 2
            // asks for the load.
            new LaunchTask(2).run();
        } finally {
            // Clears the configured instance even if the run throws, so later tests start without
            // it.
            EmojiCompat.reset((EmojiCompat) null);
        }
        assertTrue(asked[0]);
    }

    @Test
    public void cases3And4UnblockAndBlockSigquit() {
        new LaunchTask(3).run();
        // Case 3 sets the handler's flag and case 4 clears it again.
        assertTrue(NativeCrashHandler.getInstance().sigquitUnblocked);
        new LaunchTask(4).run();
        assertFalse(NativeCrashHandler.getInstance().sigquitUnblocked);
    }

    @Test
    public void case5HandsTheAdIdOrTheStoredRandomIdToTheGame() {
        AdvertisingIdClient.id = "ad-id";
        new LaunchTask(5).run();
        // Drains the main looper first, so any hand-off posted there has already run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ad-id", ShadowCallNative.lastAdId);

        AdvertisingIdClient.id = null;
        // With no advertising id, the game is expected to get the RandomUUID value already stored.
        AppPrefs.putValue("RandomUUID", "random-id");
        new LaunchTask(5).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("random-id", ShadowCallNative.lastAdId);
    }

    @Test
    public void case6FirstLaunchIsTrueOnlyOnTheVeryFirstStart() {
        new LaunchTask(6).run();
        assertTrue(AppPrefs.isFirstLaunch);
        // The first run cleared the stored flag, so the second run reads false.
        new LaunchTask(6).run();
        assertFalse(AppPrefs.isFirstLaunch);
    }

    @Test
    public void case7StoresTheFirstNonDefaultCountry() throws Exception {
        server = countryServer();
        // US is the default country, so the second source's JP is expected to win over it.
        pointCountrySourcesAt(server, "US", "JP");
        new LaunchTask(7).run();
        assertEquals("JP", AppPrefs.getValue("returnCountry"));

        // A stored non-default country is kept.
        pointCountrySourcesAt(server, "FR", "FR");
        new LaunchTask(7).run();
        // The FR answers do not replace the JP already stored.
        assertEquals("JP", AppPrefs.getValue("returnCountry"));
    }

    @Test
    public void case7StoresTheDefaultWhenASourceFails() throws Exception {
        server = countryServer();
        // The first source answers 500 and the second answers US; returnCountry is expected to
        // hold AdIdCache.defaultCountry.
        pointCountrySourcesAt(server, "fail", "US");
        new LaunchTask(7).run();
        assertEquals(AdIdCache.defaultCountry, AppPrefs.getValue("returnCountry"));
    }

    @Test
    public void case8ClearsTheKeyOnceThePendingPackageIsInstalled() throws Exception {
        // The app's own package is installed, so the poller can find it on its first check.
        AppPrefs.putValue(AppPrefs.pendingAppKey, NativeBridge.context.getPackageName());
        // A daemon thread, so the loop left running does not hold the test JVM open.
        Thread poller = new Thread(new LaunchTask(8));
        poller.setDaemon(true);
        poller.start();
        // An interrupt cuts the 15 second sleep short.
        for (int i = 0; i < 100 && !AppPrefs.getValue(AppPrefs.pendingAppKey).equals(""); i++) {
            poller.interrupt();
            Thread.sleep(50);
        }
        assertEquals("", AppPrefs.getValue(AppPrefs.pendingAppKey));
    }

    @Test
    public void case9MarksAFirstLaunchUser() {
        AppPrefs.isFirstLaunch = false;
        // Not a first launch, so UserGrade stays absent.
        new LaunchTask(9).run();
        assertFalse(prefs.contains("UserGrade"));

        // A stale grade of 7 shows that the first-launch path overwrites it with 0.
        prefs.edit().putInt("UserGrade", 7).apply();
        AppPrefs.isFirstLaunch = true;
        new LaunchTask(9).run();
        assertEquals(0, prefs.getInt("UserGrade", -1));
        assertEquals(1, prefs.getInt("1.0isUpdateVersionUser", 0));
    }

    @Test
    public void case10StoresTheDeviceIdUntilTheSentFlagIsSet() {
        AdvertisingIdClient.id = "ad-id";
        // An available advertising id becomes UserDeviceId.
        new LaunchTask(10).run();
        assertEquals("ad-id", AppPrefs.getValue("UserDeviceId"));

        AdvertisingIdClient.id = null;
        // Without an advertising id, a new UUID is stored as RandomUUID and reused as
        // UserDeviceId.
        new LaunchTask(10).run();
        assertEquals(AppPrefs.getValue("RandomUUID"), AppPrefs.getValue("UserDeviceId"));
        assertEquals(36, AppPrefs.getValue("UserDeviceId").length());

        // Once this flag is true, a later id such as other-id no longer replaces the stored device
        // id.
        prefs.edit().putBoolean("IsSendGoogleAdIdForUUIDFininshed", true).apply();
        AdvertisingIdClient.id = "other-id";
        new LaunchTask(10).run();
        assertEquals(AppPrefs.getValue("RandomUUID"), AppPrefs.getValue("UserDeviceId"));
    }

    @Test
    public void taskRunner3DialogButtonsHandTheirIndexToTheGame() {
        // Index i of this array is the button expected to hand i to the game: positive gives 0,
        // negative 1 and neutral 2.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < 3; i++) {
            // Each round shows a new dialog with the three labels, the title and the message.
            new TaskRunner(3, new String[] {"A", "B", "C"}, "Title", "Message", false).run();
            assertEquals("Title", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            click(buttons[i]);
            assertEquals(i, ShadowCallNative.lastDialogButton);
        }
    }

    @Test
    public void otherListenerTypesOpenTheStorePage() {
        // A bare dialog, since the check is only about which page the listener opens.
        DialogInterface dialog = new AlertDialog.Builder(platform.mActivity).create();
        AppPrefs.putValue("GameVersionPackageName", "com.example.next");
        // Expected to open the store page for the package stored under GameVersionPackageName, in
        // the same form that AppUtils.openAppPage builds.
        new DialogClickListener(6).onClick(dialog, 0);
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // second click.
        assertEquals("market://details?id=com.example.next",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        AppPrefs.putValue("GameVersionPackageName", "");
        new DialogClickListener(6).onClick(dialog, 0);
        // With that key empty, the expected page is the one for app.game.
        assertEquals("market://details?id=app.game",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}

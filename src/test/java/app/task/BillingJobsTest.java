/*
 * Drives TaskRunner cases that hand results to callbacks and billing jobs, checking where
 * follow-ups run and what BillingService and BillingWorker end up holding.
 * PlayBillingStore.paidProducts is static, so clearStore empties it after every test.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;

import action.ActionHelper;

import actions.ActionHolder;

import androidx.emoji2.text.p_2;

import billing.BillingConnection;
import billing.BillingConstants;
import billing.BillingService;
import billing.ConnectionState;
import billing.PurchaseRecord;

import callbacks.CallbackHolder;

import com.android.vending.billing.PlayBillingStore;
import com.red.iap.worker.BillingWorker;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import service.ServiceConnectionListener;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    /**
     * Every value a callback receives, in the order it arrives.
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * Keeps the latest result per product id for the billing cases.
     */
    private final BillingWorker worker = new BillingWorker();

    @After
    public void clearStore() {
        PlayBillingStore.paidProducts.clear();
    }

    @Test
    public void cases1And2RunTheFollowUpOnTheMainThread() {
        CallbackHolder holder = new CallbackHolder(received::add);
        new TaskRunner(1, "first", holder, "third", false).run();
        new TaskRunner(2, "first", holder, "third", false).run();
        // Nothing has arrived yet; the follow-ups wait on the main looper.
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Case 1 delivers the third argument and case 2 the first, in run order.
        assertEquals(List.of("third", "first"), received);
    }

    @Test
    public void cases12And13RunTheFollowUpOnTheExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // This executor only queues runnables, so the test decides when they run.
        ActionHolder holder = new ActionHolder(received::add, queued::add);
        new TaskRunner(12, "first", holder, "third", false).run();
        new TaskRunner(13, "first", holder, "third", false).run();
        assertTrue(received.isEmpty());
        queued.forEach(Runnable::run);
        // The same order as with CallbackHolder: third argument first, then the first argument.
        assertEquals(List.of("third", "first"), received);
    }

    @Test
    public void case5DeliversTheConnection() {
        BillingService service = new BillingService();
        // A connection reported by the system reaches the listener, which marks the service
        // connected.
        new TaskRunner(5, new ServiceConnectionListener(service), new ComponentName("store", "Billing"), new Binder(), false).run();
        assertEquals(ConnectionState.CONNECTED, service.state);
    }

    @Test
    public void case8LogsTheTimeoutAndHandsItToTheWorker() {
        new TaskRunner(8, new PurchaseRecord("gems"), new BillingConnection(), worker, false).run();
        // The shared constant itself, stored under the record's id.
        assertSame(BillingConstants.TIMEOUT_ENTRY, worker.results.get("gems"));
        // A warning is expected under the BillingConnection tag.
        assertFalse(ShadowLog.getLogsForTag("BillingConnection").isEmpty());
    }

    @Test
    public void case9TakesTheNewStateAndRunsTheHelper() {
        BillingService service = new BillingService();
        // ActionHelper calls the callback of this runner's secondArg directly with its thirdArg,
        // so "ready" arrives with no looper to drain.
        ActionHelper helper = new ActionHelper(new TaskRunner(1, null, new CallbackHolder(received::add), "ready", false), 1);
        new TaskRunner(9, ConnectionState.CONNECTED, service, helper, false).run();
        assertEquals(ConnectionState.CONNECTED, service.state);
        assertEquals(List.of("ready"), received);
    }

    @Test
    public void case10AnswersDisconnectedThenWhatTheStoreSays() {
        BillingService service = new BillingService();
        new TaskRunner(10, worker, service, new PurchaseRecord("gems"), false).run();
        // A new service starts DISCONNECTED, so the store is never asked.
        assertSame(BillingConstants.DISCONNECTED_ENTRY, worker.results.get("gems"));
        service.state = ConnectionState.CONNECTED;
        new TaskRunner(10, worker, service, new PurchaseRecord("gems"), false).run();
        // Connected but not paid: the store's not-owned code comes back.
        assertEquals(PlayBillingStore.ITEM_NOT_OWNED, worker.results.get("gems").responseCode);
        PlayBillingStore.paidProducts.add("gems");
        new TaskRunner(10, worker, service, new PurchaseRecord("gems"), false).run();
        assertEquals(PlayBillingStore.OK, worker.results.get("gems").responseCode);
    }

    @Test
    public void case11AnswersTheRequestForItsProduct() {
        BillingService service = new BillingService();
        service.state = ConnectionState.CONNECTED;
        PlayBillingStore.paidProducts.add("coins");
        // A p_2 request is answered for its productId, the same way as a purchase record.
        new TaskRunner(11, worker, service, new p_2("coins"), false).run();
        assertEquals(PlayBillingStore.OK, worker.results.get("coins").responseCode);
    }
}

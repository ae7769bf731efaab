/*
 * Tracks whether the store's billing service is connected and answers purchase questions to a
 * BillingWorker, keyed by product id. Both handlers share one query. While the state is not
 * CONNECTED, the query returns the shared disconnected entry. Otherwise it returns a new entry
 * built from the store's code.
 */
package billing;

import androidx.emoji2.text.p_2;

import com.android.vending.billing.PlayBillingStore;

import com.red.iap.worker.BillingWorker;

/**
 * The connection to the store's billing service; the worker is answered with what the store says.
 */
public final class BillingService {
    public ConnectionState state = ConnectionState.DISCONNECTED;

    public static void handleConnection(BillingService service, Runnable helper, ConnectionState state) {
        // The state is set before helper runs, so the helper already sees the new state.
        service.state = state;
        helper.run();
    }

    public static void handlePurchase(BillingService service, PurchaseRecord record, BillingWorker worker) {
        worker.onResult(record.id, service.query(record.id));
    }

    public static void handleRequest(BillingService service, p_2 request, BillingWorker worker) {
        worker.onResult(request.productId, service.query(request.productId));
    }

    private BillingLogEntry query(String productId) {
        if (state != ConnectionState.CONNECTED) {
            return BillingConstants.DISCONNECTED_ENTRY;
        }
        int code = PlayBillingStore.queryPurchase(productId);
        // Only PlayBillingStore.OK reads as purchased; any other code, such as ITEM_NOT_OWNED, is
        // reported as not purchased.
        return new BillingLogEntry(code, code == PlayBillingStore.OK ? "Purchased." : "Not purchased.");
    }
}

/*
 * Logs a billing event as a warning under the tag BillingConnection, giving the entry's response
 * code and message.
 */
package billing;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzie;

public final class BillingConnection {
    public void logEvent(int type, zzie reason, BillingLogEntry entry) {
        Log.w("BillingConnection", "event " + type + " " + reason + ": " + entry.responseCode + " " + entry.message);
    }
}

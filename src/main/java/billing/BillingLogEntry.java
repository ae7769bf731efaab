package billing;

/**
 * A billing result: the store's response code and its message.
 */
public final class BillingLogEntry {
    public final int responseCode;
    public final String message;

    public BillingLogEntry(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}

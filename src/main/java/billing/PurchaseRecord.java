package billing;

/**
 * A purchase asked of the store; id is the product id.
 */
public final class PurchaseRecord {
    public final String id;

    public PurchaseRecord(String id) {
        this.id = id;
    }
}

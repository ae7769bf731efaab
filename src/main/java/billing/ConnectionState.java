/*
 * The two states BillingService checks before it asks the store.
 */
package billing;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTED
}

/*
 * Two shared billing results, one for a timed-out service and one for a disconnected service;
 * tests compare them by identity.
 */
package billing;

public final class BillingConstants {
    public static final BillingLogEntry TIMEOUT_ENTRY = new BillingLogEntry(-3, "Timeout communicating with service.");
    public static final BillingLogEntry DISCONNECTED_ENTRY = new BillingLogEntry(-1, "Service connection is disconnected.");
}

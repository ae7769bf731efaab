package com.red.iap.worker;

import billing.BillingLogEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest billing result for each id.
 */
public final class BillingWorker {
    public final Map<String, BillingLogEntry> results = new ConcurrentHashMap<>();

    public void onResult(String id, BillingLogEntry entry) {
        results.put(id, entry);
    }
}

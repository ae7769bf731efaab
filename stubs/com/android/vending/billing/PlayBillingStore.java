// Stand-in for Google Play's billing service: nothing is paid unless a test's own call says so.
package com.android.vending.billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayBillingStore {
    public static final int OK = 0;
    public static final int ITEM_NOT_OWNED = 8;
    public static final Set<String> paidProducts = ConcurrentHashMap.newKeySet();

    public static int queryPurchase(String productId) {
        return paidProducts.contains(productId) ? OK : ITEM_NOT_OWNED;
    }
}

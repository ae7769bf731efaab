// Stand-in for the Play Billing library's reason codes.
package com.google.android.gms.internal.play_billing;

public enum zzie {
    EXECUTE_ASYNC_TIMEOUT
}

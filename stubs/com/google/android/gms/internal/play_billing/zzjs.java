// Stand-in for the Google Play Billing library: only the members this app calls.
package com.google.android.gms.internal.play_billing;

public enum zzjs {
    BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT,
    BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
}

// Stand-in for the Google Play Billing library: only the members this app calls.
package com.google.android.gms.internal.play_billing;

/** Callback given a billing response code. */
public interface zzp {
    void a(int responseCode);
}

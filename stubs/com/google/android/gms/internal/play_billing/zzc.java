// Stand-in for the Google Play Billing library: only the members this app calls.
package com.google.android.gms.internal.play_billing;

/** Billing logger. */
public final class zzc {
    public static void h(String tag) {}
}

// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Store for delayed pings; keeps nothing here. */
public class zzecn {
    public void c(Runnable task) {}
}

// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Media source event listener. */
public interface zzva {
    void i(int windowIndex, zzup periodId, zzug loadEvent, zzul mediaLoad, int code);
}

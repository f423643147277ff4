// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Future callback. */
public interface zzgoq {
    void zzb(Object result);

    void zza(Throwable throwable);
}

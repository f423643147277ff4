// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Builder of the zzarg message. */
public class zzarc {
    public Object o() {
        return new zzarg();
    }
}

// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Parsable byte array: a_4 holds the bytes. */
public class zzef {
    public byte[] a_4;

    public zzef(int limit) {
        a_4 = new byte[limit];
    }
}

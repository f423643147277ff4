// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** A protobuf message with no fields set. */
public class zzarg {
    public byte[] j() {
        return new byte[0];
    }
}

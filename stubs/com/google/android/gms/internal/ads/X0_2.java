// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Player command with its code. */
public class X0_2 {
    public final int a;

    public X0_2(int a) {
        this.a = a;
    }
}

// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

public class zzdl {
    public void c(X0_2 command) {}
}

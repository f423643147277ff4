// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

public class Xc {
    public void g() {}
}

// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Audio capabilities receiver: l audio attributes, k routed device. */
public class V6_2 {
    public Object l;
    public Object k;

    public void a(Object capabilities) {}
}

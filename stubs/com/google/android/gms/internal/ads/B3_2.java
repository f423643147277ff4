// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Preload request manager: a receives an ad result; nothing is preloaded here. */
public class B3_2 {
    public void a(Object adResult) {}
}

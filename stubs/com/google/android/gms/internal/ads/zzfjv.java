// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Url pinger; sends nothing in this stand-in. */
public class zzfjv {
    public void b(String url, Object extra, zzfib context, Object callback) {}
}

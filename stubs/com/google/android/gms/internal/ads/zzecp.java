// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** A stored ping: request id, url, attempt and time. */
public final class zzecp {
    public final String a;
    public final String b;
    public final int c;
    public final long d;

    public zzecp(String requestId, String url, int attempt, long timeMillis) {
        a = requestId;
        b = url;
        c = attempt;
        d = timeMillis;
    }
}

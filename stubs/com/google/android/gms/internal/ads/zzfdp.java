// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Ping request: a the ad response, b the ad request, c pinger, d recorder, e context. */
public class zzfdp {
    public static class Response {
        public boolean i0;
        public Object x0;
    }

    public static class Request {
        public String b;
    }

    public Response a;
    public Request b;
    public zzfjv c;
    public zzfjn d;
    public zzfib e;
}

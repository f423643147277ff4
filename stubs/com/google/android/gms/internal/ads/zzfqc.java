// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** One log entry for the logger; a() sends nothing here. */
public class zzfqc {
    public final zzfqd d;
    public final byte[] b;
    public int c;

    public zzfqc(zzfqd logger, byte[] bytes) {
        d = logger;
        b = bytes;
    }

    public void a() {}
}

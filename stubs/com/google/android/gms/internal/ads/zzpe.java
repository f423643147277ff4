// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Audio capabilities receiver: i audio attributes, h routed device. */
public class zzpe {
    public Object i;
    public Object h;

    public void b(zzoz capabilities) {}
}

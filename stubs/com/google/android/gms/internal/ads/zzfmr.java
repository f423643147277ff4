// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Screen state tracker: b is screen-off, c the reporting flag. */
public class zzfmr {
    public boolean b;
    public boolean c;

    public void a(boolean screenOff, boolean flag) {}
}

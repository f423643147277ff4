// Stand-in for Google PAL: only the members this app calls.
package com.google.android.gms.internal.pal;

public class zzeb {
    public void c() {}
}

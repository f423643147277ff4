// Stand-in for Google PAL: only the members this app calls.
package com.google.android.gms.internal.pal;

import android.os.Handler;

public class zzeb {
    public static Handler o;

    public void c() {}
}

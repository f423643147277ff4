// Stand-in for the Tink HPKE constants copy in Firebase Auth (same values as the PAL copy).
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.internal.pal.zzol;

public final class zzff {
    public static final byte[] c = zzol.c;
    public static final byte[] d = zzol.d;
    public static final byte[] e = zzol.e;
    public static final byte[] m = zzol.m;
    public static final byte[] o = zzol.o;

    public static byte[] b(int length, int value) {
        return zzol.b(length, value);
    }
}

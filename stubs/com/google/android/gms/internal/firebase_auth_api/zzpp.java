// Stand-in for the Tink byte utilities copy in Firebase Auth: concatenation.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.internal.pal.zzxo;

public final class zzpp {
    public static byte[] c(byte[]... parts) {
        return zzxo.c(parts);
    }
}

// Stand-in for the Tink HKDF copy in Firebase Auth (same work as the PAL copy).
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.internal.pal.t_2;
import java.security.GeneralSecurityException;

public final class p0_2 {
    /** MAC algorithm name, e.g. "HmacSha256". */
    public final String d;
    private final t_2 hkdf;

    public p0_2(String macAlgorithm, int unused) {
        d = macAlgorithm;
        hkdf = new t_2(macAlgorithm);
    }

    /** Extract step. */
    public byte[] d(byte[] ikm, byte[] salt) throws GeneralSecurityException {
        return hkdf.g(ikm, salt);
    }

    /** Expand step. */
    public byte[] c(int length, byte[] prk, byte[] info) throws GeneralSecurityException {
        return hkdf.f(length, prk, info);
    }
}

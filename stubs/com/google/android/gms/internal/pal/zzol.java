// Stand-in for the Tink HPKE constants copy in Google PAL (RFC 9180 labels and KEM ids).
package com.google.android.gms.internal.pal;

import java.nio.charset.StandardCharsets;

public final class zzol {
    /** KEM ids: DHKEM(P-256, HKDF-SHA256), DHKEM(P-384, HKDF-SHA384), DHKEM(P-521, HKDF-SHA512). */
    public static final byte[] c = b(2, 0x10);
    public static final byte[] d = b(2, 0x11);
    public static final byte[] e = b(2, 0x12);
    public static final byte[] m = "KEM".getBytes(StandardCharsets.UTF_8);
    public static final byte[] o = "HPKE-v1".getBytes(StandardCharsets.UTF_8);

    /** I2OSP: value as a big-endian number of length bytes. */
    public static byte[] b(int length, int value) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (value >> (8 * (length - i - 1)));
        }
        return out;
    }
}

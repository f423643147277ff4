// Stand-in for the Tink HKDF (RFC 5869) copy in Google PAL, on the JDK's HMAC.
package com.google.android.gms.internal.pal;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class t_2 {
    /** MAC algorithm name, e.g. "HmacSha256". */
    public final String c;

    public t_2(String macAlgorithm) {
        c = macAlgorithm;
    }

    /** Extract: HMAC keyed with salt (hash-length zeros when null or empty) over ikm. */
    public byte[] g(byte[] ikm, byte[] salt) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(c);
        if (salt == null || salt.length == 0) {
            salt = new byte[mac.getMacLength()];
        }
        mac.init(new SecretKeySpec(salt, c));
        return mac.doFinal(ikm);
    }

    /** Expand: the first length bytes of T(1) | T(2) | ..., T(i) = HMAC(prk, T(i-1) | info | i). */
    public byte[] f(int length, byte[] prk, byte[] info) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(c);
        if (length > 255 * mac.getMacLength()) {
            throw new GeneralSecurityException("size too large");
        }
        mac.init(new SecretKeySpec(prk, c));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[0];
        for (int i = 1; out.size() < length; i++) {
            mac.update(block);
            mac.update(info);
            mac.update((byte) i);
            block = mac.doFinal();
            out.write(block, 0, block.length);
        }
        byte[] okm = new byte[length];
        System.arraycopy(out.toByteArray(), 0, okm, 0, length);
        return okm;
    }
}

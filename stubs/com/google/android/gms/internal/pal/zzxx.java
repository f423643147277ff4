// Stand-in for the Tink elliptic-curve utilities copy in Google PAL, on the JDK's EC provider.
package com.google.android.gms.internal.pal;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import javax.crypto.KeyAgreement;

public final class zzxx {
    /** Curve 1 is NIST P-256, 2 is P-384 and any other value P-521. */
    public static ECParameterSpec g(int curve) throws GeneralSecurityException {
        AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
        params.init(new ECGenParameterSpec(curve == 1 ? "secp256r1" : curve == 2 ? "secp384r1" : "secp521r1"));
        return params.getParameterSpec(ECParameterSpec.class);
    }

    /** Public key from an uncompressed point (0x04 | X | Y). */
    public static ECPublicKey f(ECParameterSpec spec, byte[] encoded) throws GeneralSecurityException {
        int size = fieldSize(spec.getCurve());
        if (encoded.length != 2 * size + 1 || encoded[0] != 4) {
            throw new GeneralSecurityException("invalid point encoding");
        }
        ECPoint point = new ECPoint(
                new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, size + 1)),
                new BigInteger(1, java.util.Arrays.copyOfRange(encoded, size + 1, encoded.length)));
        return (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
    }

    /** ECDH shared secret: the x coordinate of the product point. */
    public static byte[] d(ECPrivateKey privateKey, ECPublicKey publicKey) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(privateKey);
        agreement.doPhase(publicKey, true);
        return agreement.generateSecret();
    }

    /** Point encoding; format 1 is uncompressed, the only one these callers use. */
    public static byte[] h(EllipticCurve curve, int format, ECPoint point) throws GeneralSecurityException {
        if (format != 1) {
            throw new GeneralSecurityException("unsupported point format " + format);
        }
        int size = fieldSize(curve);
        byte[] out = new byte[2 * size + 1];
        out[0] = 4;
        put(point.getAffineX(), out, 1, size);
        put(point.getAffineY(), out, 1 + size, size);
        return out;
    }

    private static int fieldSize(EllipticCurve curve) {
        return (curve.getField().getFieldSize() + 7) / 8;
    }

    private static void put(BigInteger value, byte[] out, int offset, int size) {
        byte[] bytes = value.toByteArray();
        int skip = Math.max(0, bytes.length - size);
        System.arraycopy(bytes, skip, out, offset + size - (bytes.length - skip), bytes.length - skip);
    }
}

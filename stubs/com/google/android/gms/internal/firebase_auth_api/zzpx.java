// Stand-in for the Tink elliptic-curve utilities copy in Firebase Auth, on the JDK's EC provider.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.internal.pal.zzxx;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;

public final class zzpx {
    /** Curve 1 is NIST P-256, 2 is P-384 and any other value P-521. */
    public static ECParameterSpec i(int curve) throws GeneralSecurityException {
        return zzxx.g(curve);
    }

    /** Private key from its big-endian scalar. */
    public static ECPrivateKey g(int curve, byte[] scalar) throws GeneralSecurityException {
        return (ECPrivateKey) KeyFactory.getInstance("EC")
                .generatePrivate(new ECPrivateKeySpec(new BigInteger(1, scalar), i(curve)));
    }

    /** Public key from an encoded point; format 1 is uncompressed. */
    public static ECPublicKey h(ECParameterSpec spec, int format, byte[] encoded) throws GeneralSecurityException {
        if (format != 1) {
            throw new GeneralSecurityException("unsupported point format " + format);
        }
        return zzxx.f(spec, encoded);
    }

    public static byte[] f(ECPrivateKey privateKey, ECPublicKey publicKey) throws GeneralSecurityException {
        return zzxx.d(privateKey, publicKey);
    }
}

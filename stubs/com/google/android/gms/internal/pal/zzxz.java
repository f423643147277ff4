// Stand-in for the Tink engine factory copy in Google PAL: h hands out JDK KeyPairGenerators.
package com.google.android.gms.internal.pal;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;

public final class zzxz {
    public static final zzxz h = new zzxz();

    public Object a(String algorithm) throws GeneralSecurityException {
        return KeyPairGenerator.getInstance(algorithm);
    }
}

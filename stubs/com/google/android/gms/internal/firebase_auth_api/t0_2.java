// Stand-in for the Tink HPKE copy in Firebase Auth: the KEM decapsulation side.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public interface t0_2 {
    byte[] c(byte[] encapsulatedKey, u0_2 recipientKeyPair) throws GeneralSecurityException;

    byte[] zzb();
}

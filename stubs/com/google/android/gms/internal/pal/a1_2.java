// Stand-in for the Tink HPKE copy in Google PAL: the KEM encapsulation side.
package com.google.android.gms.internal.pal;

import com.google.android.gms.internal.firebase_auth_api.S0_2;
import java.security.GeneralSecurityException;

public interface a1_2 {
    S0_2 a(byte[] recipientPublicKey) throws GeneralSecurityException;

    byte[] zzb();
}

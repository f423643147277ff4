// Stand-in for a Firebase Auth internal holder: the HPKE KEM output (a: shared secret,
// b: encapsulated key); e carries a listener for the audio event callers.
package com.google.android.gms.internal.firebase_auth_api;

public final class S0_2 {
    public final byte[] a;
    public final byte[] b;
    public final int c;
    public final boolean d;
    public Object e;

    public S0_2(byte[] sharedSecret, byte[] encapsulatedKey, int c, boolean d) {
        this.a = sharedSecret;
        this.b = encapsulatedKey;
        this.c = c;
        this.d = d;
    }
}

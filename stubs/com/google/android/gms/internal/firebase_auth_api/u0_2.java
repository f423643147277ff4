// Stand-in for the Tink HPKE recipient key pair copy in Firebase Auth: a() is the private
// scalar (big-endian), b() the uncompressed public point.
package com.google.android.gms.internal.firebase_auth_api;

public final class u0_2 {
    public static final class Bytes {
        public final byte[] a;

        Bytes(byte[] a) {
            this.a = a;
        }
    }

    private final Bytes privateKey;
    private final Bytes publicKey;

    public u0_2(byte[] privateKey, byte[] publicKey) {
        this.privateKey = new Bytes(privateKey);
        this.publicKey = new Bytes(publicKey);
    }

    public Bytes a() {
        return privateKey;
    }

    public Bytes b() {
        return publicKey;
    }
}

// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Extractor input: g peeks length bytes into target at offset. */
public interface zzacl {
    boolean g(byte[] target, int offset, int length, boolean allowEndOfInput);
}

// Stand-in for the Google UMP consent SDK: only the members this app calls.
package com.google.android.gms.internal.consent_sdk;

/** Consent error with its code. */
public class zzg extends Exception {
    public final int a;

    public zzg(int code, String message) {
        super(message);
        a = code;
    }
}

// Stand-in for the Google UMP consent SDK: only the members this app calls.
package com.google.android.gms.internal.consent_sdk;

/** Privacy-options details from the server response. */
public class zzbq {
    public final String a;
    public final String b;

    public zzbq(String a, String b) {
        this.a = a;
        this.b = b;
    }
}

// Stand-in for the Google UMP consent SDK: only the members this app calls.
package com.google.android.gms.internal.consent_sdk;

/** One stored-info action: a names the entry, b is the action (2 write, 3 clear). */
public class zzck {
    public String a;
    public int b;
}

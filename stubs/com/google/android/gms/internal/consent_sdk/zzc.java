// Stand-in for the Google UMP consent SDK: only the members this app calls.
package com.google.android.gms.internal.consent_sdk;

/** A stored-info write or clear; nothing is stored in this stand-in. */
public class zzc implements Runnable {
    public final String a;
    public final String b;
    public final zzd[] c;

    public zzc(String operation, String key, zzd[] targets) {
        a = operation;
        b = key;
        c = targets;
    }

    @Override
    public void run() {}
}

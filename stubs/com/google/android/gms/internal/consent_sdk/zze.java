// Stand-in for the Google UMP consent SDK: only the members this app calls.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

public class zze {
    public final Executor a;

    public zze(Executor a) {
        this.a = a;
    }
}

// Stand-in for the Google UMP consent SDK: only the members this app calls.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's private preferences store. */
public class zzaq {
    public final SharedPreferences b;

    public zzaq(Context context) {
        b = context.getSharedPreferences("__GOOGLE_FUNDING_CHOICE_SDK_INTERNAL__", 0);
    }
}

// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.ads.internal;

import android.util.Log;

/** Ads service locator: zzk the clock, zzh the exception reporter. */
public final class zzt {
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static final class Reporter {
        public void d(String where, Throwable throwable) {
            Log.w("Ads", where, throwable);
        }
    }

    private static final Clock CLOCK = new Clock();
    private static final Reporter REPORTER = new Reporter();

    public static Clock zzk() {
        return CLOCK;
    }

    public static Reporter zzh() {
        return REPORTER;
    }
}

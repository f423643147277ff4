// Stand-in for Google Play services' GmsLogger: a(message) logs at debug level.
package com.google.android.gms.common.internal;

import android.util.Log;

public final class GmsLogger {
    private final String tag;
    private final String prefix;

    public GmsLogger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix == null ? "" : prefix;
    }

    public void a(String message) {
        Log.d(tag, prefix + message);
    }
}

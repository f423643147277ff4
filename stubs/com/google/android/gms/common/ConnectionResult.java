// Stand-in for Google Play services' ConnectionResult: keeps its status code.
package com.google.android.gms.common;

public final class ConnectionResult {
    /** RESULT_SUCCESS. */
    public static final ConnectionResult i = new ConnectionResult(0);

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}

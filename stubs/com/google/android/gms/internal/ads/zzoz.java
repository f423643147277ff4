// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Audio capabilities; none are known in this stand-in. */
public class zzoz {
    public static zzoz b(android.content.Context context, android.content.Intent intent, Object audioAttributes, Object routedDevice) {
        return null;
    }
}

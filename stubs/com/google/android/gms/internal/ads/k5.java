// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

/** Deferred ads task; nothing to run in this stand-in. */
public final class k5 implements Runnable {
    public k5(int kind, Object owner, Object argument) {}

    @Override
    public void run() {}
}

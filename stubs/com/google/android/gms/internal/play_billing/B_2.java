// Stand-in for the Google Play Billing library: only the members this app calls.
package com.google.android.gms.internal.play_billing;

/** Deferred billing callback; nothing to deliver in this stand-in. */
public final class B_2 implements Runnable {
    public B_2(int kind, Object owner, Object argument) {}

    @Override
    public void run() {}
}

// Stand-in for a Google Play services internal composite client: the state its callbacks update
// under lock o (m and l are the two sides' results, n marks a suspension).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class F_2 {
    public final Lock o = new ReentrantLock();
    public ConnectionResult m;
    public ConnectionResult l;
    public boolean n;
    public zabu d;
    public GoogleApiClient.ConnectionCallbacks f;

    /** Combines the recorded results; nothing to combine in this stand-in. */
    public void l() {}
}

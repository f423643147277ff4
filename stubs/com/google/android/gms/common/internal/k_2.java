// Stand-in for a Google Play services internal service connection.
package com.google.android.gms.common.internal;

import android.content.ServiceConnection;

public interface k_2 extends ServiceConnection {}

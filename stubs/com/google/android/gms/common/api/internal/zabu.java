// Stand-in for a Google Play services internal connection listener: f connected, g suspended,
// n failed.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public interface zabu {
    void f(Bundle connectionHint);

    void g(int cause);

    void n(ConnectionResult result);
}

// Stand-in for Google Play services location: only the members this app calls.
package com.google.android.gms.internal.location

import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.location.LocationSettingsRequest

/** Location service interface: B1 checks location settings. */
interface zzam {
    fun B1(request: LocationSettingsRequest, callback: Any?)
}

/** Location client; never connected here. */
open class zzaz : BaseGmsClient<zzam>()

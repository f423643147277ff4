package surfacesync

import android.window.SurfaceSyncGroup

/** Keeps the sync group created for a surface view (ThreeValueTask kind 10). */
class SurfaceSyncHelper {
    @JvmField
    var syncGroup: SurfaceSyncGroup? = null
}

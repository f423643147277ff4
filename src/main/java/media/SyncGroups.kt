package media

import android.window.SurfaceSyncGroup

object SyncGroups {
    /** A new surface sync group. */
    @JvmStatic
    fun create(): SurfaceSyncGroup = SurfaceSyncGroup("exo-sync-b-334901751")
}

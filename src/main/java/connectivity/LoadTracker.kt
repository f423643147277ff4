package connectivity

import java.util.Collections
import java.util.WeakHashMap
import requests.LoadRequest

/** Tracks running loads; while paused, loads to restart wait in pendingRequests. */
class LoadTracker {
    @JvmField val requests: MutableSet<LoadRequest> = Collections.newSetFromMap(WeakHashMap())
    @JvmField val pendingRequests: MutableSet<LoadRequest> = HashSet()
    @JvmField var paused: Boolean = false
}

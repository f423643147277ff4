package handlers

/** Restarts the tracker's unfinished loads when the network returns, holding [lock] meanwhile. */
class NetworkChangeHandler(@JvmField val lock: Any, @JvmField val tracker: Any)

package events

/** Tells [listener] about a broadcast; kind 1 is the only kind. */
class ListenerTask(@JvmField val listener: BroadcastListener, @JvmField val kind: Int) : Runnable {
    override fun run() {
        listener.onBroadcast()
    }
}

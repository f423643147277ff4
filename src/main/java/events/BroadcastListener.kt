package events

/** Told on the main thread that its broadcast arrived. */
fun interface BroadcastListener {
    fun onBroadcast()
}

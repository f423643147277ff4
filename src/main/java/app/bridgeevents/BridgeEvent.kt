package app.bridgeevents

/** An event for JS: the name JS listens to and its data. */
open class BridgeEvent(private val name: String, val body: Any?) {
  fun key() = name
}

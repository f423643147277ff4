package app.bridge

import app.bridgeevents.BridgeEvent

/** The JS event queue of BridgeEvents. */
class ReactEventBridge : JsEventQueue<BridgeEvent>() {
  override fun keyOf(event: BridgeEvent) = event.key()

  override fun bodyOf(event: BridgeEvent) = event.body
}

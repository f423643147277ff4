package app.dispatch2

import app.bridge.JsEventQueue
import app.model.SourceRecord

/** The JS event queue of SourceRecords: the label names the event, the items are its data. */
class EventBridge : JsEventQueue<SourceRecord>() {
  override fun keyOf(event: SourceRecord): String = event.label

  override fun bodyOf(event: SourceRecord): Any? = event.items
}

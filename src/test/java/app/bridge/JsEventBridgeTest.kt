/*
 * Checks that two event-queue types hold each event until the host is ready, a React context is
 * set and a listener for that event name exists, then deliver held events in arrival order. The
 * flow helper drives each queue only through MediaTaskRunnable kinds offset from a base, so one
 * script serves both queue types.
 */
package app.bridge

import app.ads.dispatch.MediaTaskRunnable
import app.bridgeevents.BridgeEvent
import app.dispatch2.EventBridge
import app.model.SourceRecord
import com.facebook.react.bridge.ReactContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsEventBridgeTest {
  /** Kinds base, base+1, base+2 set the host state, set the React context and send an event. */
  private fun flow(base: Int, bridge: JsEventQueue<*>, event: (String, Int) -> Any, body: (Int) -> Any?) {
    val context = ReactContext(RuntimeEnvironment.getApplication())
    fun run(step: Int, payload: Any?) = MediaTaskRunnable(base + step, bridge, payload).run()
    fun sent() = context.jsEvents.map { it.first to it.second }
    run(2, event("a", 1))
    bridge.addListener("a")
    run(0, true)
    assertEquals(emptyList<Any>(), sent())
    run(1, context)
    assertEquals(listOf("a" to body(1)), sent())
    // Setting the host not ready again makes the next event wait, even though a listener and a
    // context already exist.
    run(0, false)
    run(2, event("a", 2))
    assertEquals(1, sent().size)
    run(0, true)
    assertEquals(listOf("a" to body(1), "a" to body(2)), sent())
    run(2, event("b", 3))
    // Only two "a" events have reached JS and one "b" event waits in pendingEvents, because no
    // listener for "b" was added yet.
    assertEquals(2 to 1, sent().size to bridge.pendingEvents.size)
    bridge.addListener("b")
    // Adding the "b" listener alone sends nothing, but the next event flushes the waiting "b"
    // first, so arrival order is kept and the queue ends empty.
    run(2, event("a", 4))
    assertEquals(listOf("a" to body(1), "a" to body(2), "b" to body(3), "a" to body(4)), sent())
    assertEquals(0, bridge.pendingEvents.size)
  }

  @Test
  fun eventsWaitForListenerAndReadyHost() {
    flow(7, EventBridge(), { key, n -> SourceRecord(null, listOf(n), null, key) }) { listOf(it) }
    flow(10, ReactEventBridge(), { key, n -> BridgeEvent(key, n) }) { it }
  }
}

/*
 * Checks TransportScheduler end to end on an EventStore with a clock fixed at 0 and an executor
 * that runs each task at once, so schedule has finished when it returns. Stored rows,
 * work-scheduler calls, callback outcomes and logger warnings are captured and compared.
 */
package app.ads

import analytics.ScheduleCallback
import app.eventstore.EventStore
import delivery.DeliveryBackend
import java.util.logging.Handler
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scheduling.TransportScheduler
import transport.TransportContext
import transport.TransportEvent

@RunWith(RobolectricTestRunner::class)
class TransportSchedulingTest {
  private val store = EventStore(RuntimeEnvironment.getApplication(), { 0L }, databaseName = null)

  /**
   * Each stored event as backend name, a colon, then the payload as text.
   */
  private fun payloads() = store.getDatabase().rawQuery("SELECT backend_name, payload FROM events", null)
    .use { c -> buildList { while (c.moveToNext()) add(c.getString(0) + ":" + String(c.getBlob(1))) } }

  @After fun close() = store.close()

  @Test
  fun registeredBackendsEventIsStoredAndScheduledInTheCriticalSection() {
    val scheduled = mutableListOf<String>()
    // cct appends +d to the payload, so the stored row shows the backend's decoration ran; bad
    // throws.
    val backends = mapOf(
      "cct" to DeliveryBackend { it.copy(payload = it.payload!! + "+d".toByteArray()) },
      "bad" to DeliveryBackend { throw IllegalStateException("broken") },
    )
    // Records context, attempt, force and whether the database is inside a transaction at the
    // moment of the call.
    val scheduler = TransportScheduler(backends, store, { ctx, attempt, force ->
      scheduled += "${ctx.backendName}/$attempt/$force/${store.getDatabase().inTransaction()}"
    }) { it.run() }
    val warnings = mutableListOf<String>()
    val handler = object : Handler() {
      override fun publish(record: LogRecord) { warnings += record.message }
      override fun flush() {}
      override fun close() {}
    }
    TransportScheduler.LOGGER.addHandler(handler)
    val outcomes = mutableListOf<String?>()
    val callback = ScheduleCallback { outcomes += it?.message }
    scheduler.schedule(TransportContext("cct"), TransportEvent("log", 5, "ev".toByteArray()), callback)
    assertEquals(listOf("cct:ev+d"), payloads())
    // Attempt 1, not forced, and called inside the transaction that stored the event.
    assertEquals(listOf("cct/1/false/true"), scheduled)
    // An unregistered backend and a throwing one store and schedule nothing; each reaches the
    // callback as an error with its message and is logged as a warning, the throwing one prefixed
    // Error scheduling event.
    scheduler.schedule(TransportContext("none"), TransportEvent("log", 6, "x".toByteArray()), callback)
    scheduler.schedule(TransportContext("bad"), TransportEvent("log", 7, "y".toByteArray()), callback)
    assertEquals(listOf("cct:ev+d"), payloads())
    assertEquals(1, scheduled.size)
    TransportScheduler.LOGGER.removeHandler(handler)
    // The successful schedule reports null to the callback.
    assertEquals(listOf(null, "Transport backend 'none' is not registered", "broken"), outcomes)
    assertEquals(listOf("Transport backend 'none' is not registered", "Error scheduling event broken"), warnings)
  }
}

/*
 * Exercises several CallbackDispatcher kinds against an EventStore whose clock is the mutable now
 * and whose events expire after 3000 ms: kind 2 deletes expired events and counts them as drops
 * per log source, kind 1 reads a metrics snapshot, kind 3 with an Uploader clears drops, kind 0
 * with a Rescheduler reschedules stored contexts. Its then and onSuccess paths are checked against
 * messaging replies and a sync check.
 */
package app.ads.dispatch

import android.os.Bundle
import app.core.SyncTask
import app.eventstore.EventStore
import app.eventstore.EventStoreConfig
import app.model.DropReason.MESSAGE_TOO_OLD
import app.model.DroppedEvents
import app.model.MetricsSnapshot
import app.upload.Rescheduler
import app.upload.Uploader
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transport.TransportContext
import transport.TransportEvent
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherStoreTest {
  private var now = 1_000L
  private val app = RuntimeEnvironment.getApplication()
  private val store = EventStore(app, { now }, EventStoreConfig(eventTtlMs = 3_000), "events.db")

  private fun add(backend: String, source: String, ms: Long) =
    store.persist(TransportContext(backend), TransportEvent(source, ms, byteArrayOf(1)))

  /**
   * Drop counts per log source for reason 1, which the metrics test reads back as MESSAGE_TOO_OLD.
   */
  private fun drops(): Map<String, Long> = store.getDatabase()
    .rawQuery("SELECT log_source, events_dropped_count FROM log_event_dropped WHERE reason = 1", null)
    .use { c -> buildMap { while (c.moveToNext()) put(c.getString(0), c.getLong(1)) } }

  private fun stamps() = store.getDatabase().rawQuery("SELECT timestamp_ms FROM events ORDER BY 1", null)
    .use { c -> buildList { while (c.moveToNext()) add(c.getLong(0)) } }

  private fun metrics() = CallbackDispatcher(store, 1).execute() as MetricsSnapshot

  @After fun close() = store.close()

  @Test
  fun tooOldEventsAreCountedAsDropsAndDeleted() {
    // Opens the database while now is still 1000, before the clock moves.
    store.getDatabase()
    now = 10_000
    // Cutoff is 10000 - 3000 = 7000: 5000, 6999 and 1000 are older and go, while 7000 is kept, so
    // the boundary survives.
    listOf("a" to 5_000L, "a" to 6_999L, "b" to 1_000L, "a" to 7_000L, "b" to 9_000L).forEach { add("cct", it.first, it.second) }
    // Run inside the store's critical section, it returns the 3 deleted.
    assertEquals(3, store.runCriticalSection(CallbackDispatcher(store, 2)))
    assertEquals(listOf(7_000L, 9_000L), stamps())
    assertEquals(mapOf("a" to 2L, "b" to 1L), drops())
    // Run directly, the next expired event adds to the existing count for a, taking it from 2 to
    // 3.
    add("cct", "a", 100)
    assertEquals(1, CallbackDispatcher(store, 2).execute())
    assertEquals(mapOf("a" to 3L, "b" to 1L), drops())
  }

  @Test
  fun metricsReadDropsAndUploadClearsThem() {
    // Opening the database at now 1000 makes that the start of the first metrics window.
    store.getDatabase()
    now = 20_000
    // At 20000 all three are older than 17000, so a drops 2 and b drops 1.
    add("cct", "a", 1); add("cct", "a", 2); add("cct", "b", 3)
    CallbackDispatcher(store, 2).execute()
    val snapshot = metrics()
    assertEquals(setOf(DroppedEvents("a", MESSAGE_TOO_OLD, 2), DroppedEvents("b", MESSAGE_TOO_OLD, 1)), snapshot.droppedEvents.toSet())
    assertEquals(1_000L..20_000L, snapshot.window)
    assertEquals(app.packageName, snapshot.namespace)
    assertTrue(snapshot.storageBytes!! > 0)
    now = 25_000
    // Uploading at 25000 clears the drops and restarts the window, so at 30000 the snapshot spans
    // 25000 to 30000 with no drops and unchanged storage size.
    CallbackDispatcher(Uploader(store), 3).execute()
    now = 30_000
    assertEquals(MetricsSnapshot(25_000L..30_000L, emptyList(), snapshot.storageBytes, app.packageName), metrics())
  }

  @Test
  fun reschedulerSchedulesEachStoredContextAgain() {
    add("cct", "a", 1); add("fll", "b", 2); add("cct", "c", 3)
    val calls = mutableListOf<Triple<TransportContext, Int, Boolean>>()
    // Three events in two contexts give one call per context, each with attempt 1 and not forced.
    CallbackDispatcher(Rescheduler(store) { c, n, f -> calls += Triple(c, n, f) }, 0).execute()
    assertEquals(setOf(Triple(TransportContext("cct"), 1, false), Triple(TransportContext("fll"), 1, false)), calls.toSet())
    assertEquals(2, calls.size)
  }

  private fun reply(vararg pairs: Pair<String, String>): Task<Any?> =
    Tasks.forResult(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

  /**
   * The message of the IOException that then throws, or null when it returns.
   */
  private fun failure(task: Task<Any?>) =
    try { CallbackDispatcher(null, 0).then(task); null } catch (e: IOException) { e.message }

  @Test
  fun messagingReplyBecomesIdOrError() {
    val then = { t: Task<Any?> -> CallbackDispatcher(null, 0).then(t) }
    // A registration_id or an unregistered value is returned even when error is also set.
    assertEquals("id1", then(reply("registration_id" to "id1", "error" to "RST")))
    assertEquals("1", then(reply("unregistered" to "1", "error" to "X")))
    // RST maps to INSTANCE_ID_RESET and other error strings pass through; a reply with none of
    // these keys, or a null result, becomes SERVICE_NOT_AVAILABLE.
    assertEquals("INSTANCE_ID_RESET", failure(reply("error" to "RST")))
    assertEquals("TOO_MANY_REGISTRATIONS", failure(reply("error" to "TOO_MANY_REGISTRATIONS")))
    assertEquals("SERVICE_NOT_AVAILABLE", failure(reply("other" to "x")))
    assertEquals("SERVICE_NOT_AVAILABLE", failure(Tasks.forResult(null)))
    // A failed task's exception message surfaces unchanged.
    val failed = TaskCompletionSource<Any?>().apply { setException(IOException("offline")) }.task
    assertEquals("offline", failure(failed))
  }

  @Test
  fun syncStartsOnlyWhenTheCheckPasses() {
    var allowed = false
    var runs = 0
    val messaging = FirebaseMessaging(app)
    // The override of b returns allowed, so the test controls the check that onSuccess consults.
    messaging.e = object : FirebaseMessaging.AutoInit() { override fun b() = allowed }
    val sync = SyncTask({ true }) { runs++ }
    // With the check false the sync task is not run; once it is true, one call runs it once.
    CallbackDispatcher(messaging, 5).onSuccess(sync)
    assertEquals(0, runs)
    allowed = true
    CallbackDispatcher(messaging, 5).onSuccess(sync)
    assertEquals(1, runs)
  }
}

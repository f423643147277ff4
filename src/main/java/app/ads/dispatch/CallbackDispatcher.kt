/*
 * Bundles many single-method callback interfaces into one class, so one instance can serve as
 * whichever callback a caller needs, built from a fixed target object and an integer kind. Each
 * override casts target, and often its arguments, to the types that behaviour expects and forwards
 * to them. Overrides that serve several behaviours branch on kind, and every kind not listed takes
 * the else branch. A kind paired with the wrong target fails with ClassCastException at the first
 * cast. The execute path runs event-store database work inside transactions, while the other paths
 * deliver player events, filter cache keys, build track lists, convert seek times or map task
 * results.
 */
package app.ads.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Display
import android.view.View
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import app.adcallback.AdCallback
import app.cache.CacheKey
import app.collect.FrozenCollection
import app.collect.FrozenList
import app.core.IntentTaskHelper
import app.core.PendingOperation
import app.core.SyncTask
import app.eventstore.EventStore
import app.filter.ItemFilter
import app.mediaseek.SampleSeekInfo
import app.mediaseek.TargetTimeConverter
import app.metrics.MetricsBuilder
import app.model.DropReason
import app.model.MetricsSnapshot
import app.sync.GuardedBlock
import app.trackselect.SelectionParameters
import app.trackselect.TrackInfo
import app.trackselect.TrackInfoFactory
import app.transport.EventContext
import app.upload.Rescheduler
import app.upload.Uploader
import app.viewinsets.InsetsListener
import app.viewinsets.WindowInsetsState
import com.applovin.exoplayer2.e.a_2
import com.applovin.exoplayer2.i.c_2
import com.applovin.exoplayer2.i.d_2
import com.applovin.exoplayer2.i.k_2
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UIManager
import com.facebook.react.bridge.UIManagerProvider
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.views.safeareaview.ReactSafeAreaView
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ibits.react_native_in_app_review.AppReviewModule
import com.inmobi.media.B1_2
import com.levelasquez.androidopensettings.AndroidOpenSettings
import java.io.IOException
import java.util.concurrent.ScheduledFuture

// Implements many callback interfaces; kind selects the behaviour for target.
class CallbackDispatcher(val target: Any?, val kind: Int) :
  GuardedBlock,
  OnSuccessListener<Any?>,
  Continuation<Any?, Any?>,
  OnCompleteListener<Any?>,
  TrackInfoFactory,
  ItemFilter,
  BinarySearchSeeker.SeekTimestampConverter,
  TargetTimeConverter,
  ListenerSet.IterationFinishedEvent<Any?>,
  a_2.d_2,
  com.applovin.exoplayer2.c.i.a,
  com.applovin.exoplayer2.m.m_2.b_2.a,
  UIManagerProvider,
  InsetsListener,
  com.google.android.exoplayer2.util.ListenerSet.Event<Any?> {

  /**
   * Ignores kind: the player taken from target, the listener and the flag set all go straight to
   * SimpleBasePlayer.s.
   */
  override fun invoke(listener: Any?, flags: FlagSet) {
    SimpleBasePlayer.s(target as SimpleBasePlayer, listener as Player.Listener, flags)
  }

  override fun invoke(listener: Any?) {
    // Kinds 26, 27 and 28 each hand the listener one player value held directly in target; every
    // other kind reads the value through target's c.P and reports it as media metadata.
    when (kind) {
      26 -> {
        val value = target as AudioAttributes
        (listener as com.google.android.exoplayer2.Player.Listener).onAudioAttributesChanged(value)
      }

      27 -> {
        val params = target as TrackSelectionParameters
        (listener as com.google.android.exoplayer2.Player.Listener).onTrackSelectionParametersChanged(params)
      }

      28 -> {
        val cues = target as CueGroup
        (listener as com.google.android.exoplayer2.Player.Listener).onCues(cues)
      }

      else -> {
        val state = target as com.google.android.exoplayer2.B_2
        (listener as com.google.android.exoplayer2.Player.Listener).onMediaMetadataChanged(state.c.P)
      }
    }
  }

  /**
   * Ignores kind and returns whatever ReactSafeAreaView.a gives for the target view and these
   * insets.
   */
  override fun onApplyInsets(v: View, insets: WindowInsetsState): WindowInsetsState =
    ReactSafeAreaView.a(target as ReactSafeAreaView, v, insets)

  /**
   * Returns true when the CacheKey argument matches the target URI; an argument of any other type
   * throws ClassCastException before any match is tried.
   */
  override fun apply(argument: Any?): Boolean {
    val uri = target as Uri
    val key = argument as CacheKey
    return key.matchesUri(uri)
  }

  /**
   * Builds one TrackInfo per track in index order, pairing track i with supportedFormats[i], so
   * the array needs at least group.length entries. For example, a group of three tracks yields a
   * list of three entries with track indexes 0, 1 and 2, and an empty group yields an empty list.
   */
  override fun create(rendererIndex: Int, group: TrackGroup, supportedFormats: IntArray): FrozenList {
    val parameters = target as SelectionParameters
    val builder = FrozenCollection.builder()
    for (trackIndex in 0 until group.length) {
      builder.add(TrackInfo(rendererIndex, group, trackIndex, parameters, supportedFormats[trackIndex]))
    }
    return builder.build()
  }

  override fun createUIManager(context: ReactApplicationContext): UIManager =
    DefaultReactNativeHost.b(target as DefaultReactNativeHost, context)

  override fun execute(): Any? {
    when (kind) {
      1 -> {
        val store = target as EventStore
        // These fields start empty, and the counts map and builder are handed to the cursor
        // callback, which yields the snapshot returned below.
        val builder = MetricsBuilder(1)
        builder.window = null
        builder.entries = ArrayList()
        builder.summary = null
        builder.namespace = ""
        val counts = HashMap<Any?, Any?>()
        val db = store.getDatabase()
        db.beginTransaction()
        val metrics = try {
          val snapshot = EventStore.withCursor(
            db.rawQuery(
              "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
              arrayOf<String>()
            ),
            CursorCallback(store, counts, builder, 6)
          ) as MetricsSnapshot
          // This is reached only if the query and callback returned without throwing;
          // endTransaction then commits, and otherwise it rolls back.
          db.setTransactionSuccessful()
          snapshot
        } finally {
          db.endTransaction()
        }
        return metrics
      }

      2 -> {
        val store = target as EventStore
        // Rows older than the TTL are expired. For example, a clock time of 10,000 ms and a TTL of
        // 3,000 ms give a cutoff of 7,000, so rows stamped below 7,000 are counted and then
        // deleted.
        val cutoff = store.clock.getTime() - store.config.eventTtlMs
        val db = store.getDatabase()
        db.beginTransaction()
        val deleted = try {
          val args = arrayOf(cutoff.toString())
          // Counting happens before the delete and uses the same arguments inside one transaction,
          // so each transport's recorded MESSAGE_TOO_OLD count covers the rows removed below.
          val cursor = db.rawQuery(
            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
            args
          )
          try {
            while (cursor.moveToNext()) {
              val count = cursor.getInt(0)
              val transportName = cursor.getString(1)
              store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
            }
          } finally {
            // The cursor is closed before the delete, even when recording a drop throws.
            cursor.close()
          }
          // The number of deleted rows becomes the return value of execute.
          val deletedRows = db.delete("events", "timestamp_ms < ?", args)
          db.setTransactionSuccessful()
          deletedRows
        } finally {
          db.endTransaction()
        }
        return deleted
      }

      3 -> {
        // Clearing the dropped-event rows and stamping the last metrics upload time share one
        // transaction, so either both are kept or neither is.
        val store = (target as Uploader).eventStore as EventStore
        val db = store.getDatabase()
        db.beginTransaction()
        try {
          db.compileStatement("DELETE FROM log_event_dropped").execute()
          db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
            .execute()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
        return null
      }

      else -> {
        // Every other kind loads event contexts through the store's transaction query and
        // schedules each one with the fixed arguments 1 and false.
        val rescheduler = target as Rescheduler
        for (eventContext in (rescheduler.eventStore as EventStore).inTransaction(EventQuery(4)) as Iterable<EventContext>) {
          rescheduler.scheduler.schedule(eventContext, 1, false)
        }
        return null
      }
    }
  }

  override fun onComplete(task: Task<Any?>) {
    // Kinds 7, 8 and 9 ignore the task's outcome; only the else branch passes the task itself on.
    // trySetResult does not throw if the completion is already set, and cancel(false) does not
    // interrupt a future that is already running.
    when (kind) {
      7 -> IntentTaskHelper.onTaskDone(target as Intent)
      8 -> (target as PendingOperation).completion.trySetResult(null)
      9 -> (target as ScheduledFuture<*>).cancel(false)
      else -> AppReviewModule.a(target as AppReviewModule, task)
    }
  }

  override fun onDefaultDisplayChanged(defaultDisplay: Display) {
    // Ignores kind and forwards the target together with the new default display.
    com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, defaultDisplay)
  }

  override fun onSuccess(result: Any?) {
    when (kind) {
      // The sync task starts only when messaging.e.b() returns true; otherwise the result is
      // dropped.
      5 -> {
        val messaging = target as FirebaseMessaging
        if (messaging.e.b()) {
          (result as SyncTask).startIfNeeded()
        }
      }
      17 -> B1_2.a(target as AdCallback, result)
      else -> AndroidOpenSettings.c(target as Callback, result as String?)
    }
  }

  override fun releaseOutputBuffer(bufferToRelease: com.applovin.exoplayer2.c.i) {
    // Kind 21 hands the buffer to a static helper together with the target; every other kind calls
    // the target's own a method.
    when (kind) {
      21 -> c_2.a(target as c_2, bufferToRelease as k_2)
      else -> (target as d_2).a(bufferToRelease as k_2)
    }
  }

  /**
   * Maps a response Bundle to a string or an IOException, checking in this order: registration_id,
   * then unregistered, then error. An IOException failure of the task is rethrown directly by
   * getResult. For example, an error of "RST" throws INSTANCE_ID_RESET, any other error text
   * becomes the exception message, and a null bundle or a bundle with none of these keys throws
   * SERVICE_NOT_AVAILABLE.
   */
  override fun then(task: Task<Any?>): Any? {
    val result = task.getResult(IOException::class.java) as Bundle?
    if (result == null) {
      throw IOException("SERVICE_NOT_AVAILABLE")
    }
    val registrationId = result.getString("registration_id")
    if (registrationId != null) {
      return registrationId
    }
    val unregistered = result.getString("unregistered")
    if (unregistered != null) {
      return unregistered
    }
    val error = result.getString("error")
    if ("RST" == error) {
      throw IOException("INSTANCE_ID_RESET")
    }
    if (error != null) {
      throw IOException(error)
    }
    throw IOException("SERVICE_NOT_AVAILABLE")
  }

  override fun timeUsToTargetTime(timeUs: Long): Long = when (kind) {
    13 -> (target as FlacStreamMetadata).getSampleNumber(timeUs)
    14 -> {
      // Converts microseconds to a sample index clamped to 0 through sampleCount minus 1. For
      // example, 2,000,000 µs at 44,100 Hz gives 88,200, which becomes 49,999 when sampleCount is
      // 50,000; a negative time gives 0, and the division truncates.
      val seekInfo = target as SampleSeekInfo
      Util.constrainValue(timeUs * seekInfo.sampleRate / 1000000L, 0L, seekInfo.sampleCount - 1L)
    }
    else -> (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
  }
}

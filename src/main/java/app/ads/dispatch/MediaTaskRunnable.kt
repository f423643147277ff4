/*
 * Wraps one deferred action, chosen by kind, as a Runnable, so the caller decides which thread or
 * executor runs it while target and payload carry its arguments. At run time both values are cast
 * to the types that kind expects. The kinds cover consumer delivery, ad playback state updates
 * that grow a per-ad-group entry table, chained executor steps, job and task completion,
 * event-bridge state changes with buffered dispatch, video listener forwarding, surface
 * replacement and background-priority execution. Every kind from 0 to 28 has its own branch, and
 * any other value takes the else branch.
 */
package app.ads.dispatch

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Util
import app.ads.EventDispatcher
import app.ads.MediaEntry
import app.ads.result.AdResult
import app.banner.BannerLoadEvent
import app.bridge.ReactEventBridge
import app.bridgeevents.BridgeEvent
import app.core.DeferredCall
import app.dispatch2.EventBridge
import app.model.SourceRecord
import app.executors.SequentialExecutor
import app.mediaseek.SeekResult
import app.video.VideoEventListener
import app.video.VideoFrameCallback
import app.video.VideoSizeReceiver
import com.facebook.react.bridge.ReactContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.B3_2
import com.google.android.gms.internal.auth.g_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.D1_2
import com.inmobi.media.Dk
import com.inmobi.media.J5_2
import com.inmobi.media.V1_2
import com.inmobi.media.gk
import extractor.TsSeeker
import extractor.VideoSurfaceListener
import extractor.VideoSurfaceManager
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

// Runs the action selected by kind on target, with payload as its argument.
class MediaTaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
  override fun run() {
    when (kind) {
      0 -> (target as Consumer<Any?>).accept(payload)
      1 -> (target as SeekResultHandler).onSeekResult(payload as SeekResult?)
      2 -> {
        val dispatcher = target as EventDispatcher
        val newState = payload as AdPlaybackState
        // Once the dispatcher is released, the update is dropped entirely.
        if (!dispatcher.released) {
          val source = dispatcher.owner
          val oldState = source.adPlaybackState
          if (oldState != null) {
            // Before anything is stored, checkState verifies that the new state only extends the
            // old one, and any violation throws IllegalStateException.
            Assertions.checkState(oldState.endsWithLivePostrollPlaceHolder() == newState.endsWithLivePostrollPlaceHolder())
            val newAdGroupCount: Int = newState.adGroupCount - oldState.adGroupCount
            Assertions.checkState(newAdGroupCount >= 0)
            // Starting at removedAdGroupCount skips the groups the new state has removed, so they
            // are not compared.
            var adGroupIndex = newState.removedAdGroupCount
            while (adGroupIndex < oldState.adGroupCount) {
              val adGroup = oldState.getAdGroup(adGroupIndex)
              if (adGroup.isLivePostrollPlaceholder()) {
                // A live postroll placeholder may only be the last group, and the comparison stops
                // there.
                Assertions.checkState(adGroupIndex == oldState.adGroupCount - 1)
                break
              }
              val newAdGroup = newState.getAdGroup(adGroupIndex)
              // A surviving group must keep its time, may only gain ads and must keep each media
              // item already known.
              Assertions.checkState(adGroup.count <= newAdGroup.count)
              Assertions.checkState(adGroup.timeUs == newAdGroup.timeUs)
              for (itemIndex in 0 until adGroup.count) {
                val mediaItem = adGroup.mediaItems[itemIndex]
                if (mediaItem != null) {
                  Assertions.checkState(mediaItem == newAdGroup.mediaItems[itemIndex])
                }
              }
              adGroupIndex++
            }
            // Grows the entry table by the number of added groups, copying the existing arrays and
            // giving each new slot an empty array. For example, two existing entries and two added
            // groups give a length of 4, with slots 2 and 3 empty.
            if (newAdGroupCount > 0) {
              val mediaEntries = source.mediaEntries
              val length = mediaEntries.size + newAdGroupCount
              val newMediaEntries = arrayOfNulls<Array<MediaEntry>>(length)
              System.arraycopy(mediaEntries, 0, newMediaEntries, 0, mediaEntries.size)
              for (index in mediaEntries.size until length) {
                newMediaEntries[index] = emptyArray<MediaEntry>()
              }
              source.mediaEntries = newMediaEntries
            }
          } else {
            // With no earlier state there is one slot per ad group, less one when the last group
            // is a live postroll placeholder. For example, three groups ending in a placeholder
            // give two slots, all filled with the same empty array.
            val newMediaEntries =
              arrayOfNulls<Array<MediaEntry>>(newState.adGroupCount - if (newState.endsWithLivePostrollPlaceHolder()) 1 else 0)
            source.mediaEntries = newMediaEntries
            Arrays.fill(newMediaEntries, emptyArray<MediaEntry>())
          }
          // The new state is stored first, and only then is the entry table copied into it and
          // sent to the media session.
          source.adPlaybackState = newState
          source.copyMediaEntriesIntoAdPlaybackState()
          source.sendAllMediaEntriesToMediaSession()
        }
      }
      3 -> (target as TsSeeker).applyTypeface(payload as Typeface?)
      4 -> {
        val command = target as Runnable
        val executor = payload as SequentialExecutor
        // The finally block advances the executor even when the command throws, so later queued
        // work still runs while the exception keeps propagating.
        try {
          command.run()
        } finally {
          executor.runNext()
        }
      }
      5 -> {
        val jobService: JobService = target as JobInfoSchedulerService
        val jobParameters = payload as JobParameters
        // Passing false reports the job as finished without asking for it to be rescheduled.
        jobService.jobFinished(jobParameters, false)
      }
      6 -> {
        val call = target as DeferredCall
        val completion = payload as TaskCompletionSource<Any?>
        // Any Exception from compute becomes the task's failure instead of its result; Errors are
        // not caught.
        try {
          completion.setResult(call.compute())
        } catch (e: Exception) {
          completion.setException(e)
        }
      }
      7 -> {
        val bridge = target as EventBridge
        // The field is updated before flush, so the flush sees the new value.
        bridge.hostActive = payload as Boolean?
        bridge.flush()
      }
      8 -> {
        val bridge = target as EventBridge
        bridge.reactContext = payload as ReactContext?
        bridge.flush()
      }
      9 -> {
        val bridge = target as EventBridge
        val sourceRecord = payload as SourceRecord
        // Holding the listeners lock makes the listener check, the dispatch and the queueing
        // atomic for any other code that locks the same map. An event is queued when no listener
        // exists for its label or when dispatch returns false.
        synchronized(bridge.listeners) {
          if (!bridge.listeners.containsKey(sourceRecord.label) || !bridge.dispatch(sourceRecord)) {
            bridge.pendingEvents.add(sourceRecord)
          }
        }
      }
      10 -> {
        val bridge = target as ReactEventBridge
        bridge.hostActive = payload as Boolean?
        bridge.flush()
      }
      11 -> {
        val bridge = target as ReactEventBridge
        bridge.reactContext = payload as ReactContext?
        bridge.flush()
      }
      12 -> {
        val bridge = target as ReactEventBridge
        val event = payload as BridgeEvent
        // Follows the same lock-then-queue rule as kind 9, keyed by event.key() instead of the
        // label.
        synchronized(bridge.listeners) {
          if (!bridge.listeners.containsKey(event.key()) || !bridge.dispatch(event)) {
            bridge.pendingEvents.add(event)
          }
        }
      }
      13 -> (target as VideoFrameCallback).owner.videoListener.onVideoSizeChanged(payload as VideoSize?)
      14 -> (target as VideoSizeReceiver).onVideoSizeChanged(payload as VideoSize?)
      15 -> {
        val holder = target as g_2
        val videoSize = payload as VideoSize?
        Util.castNonNull(holder.e as VideoEventListener?).onVideoSizeChanged(videoSize)
      }
      16 -> {
        val holder = target as g_2
        val codecError = payload as Exception?
        Util.castNonNull(holder.e as VideoEventListener?).onVideoCodecError(codecError)
      }
      17 -> {
        val holder = target as g_2
        val videoDecoderName = payload as String?
        Util.castNonNull(holder.e as VideoEventListener?).onVideoDecoderReleased(videoDecoderName)
      }
      18 -> {
        val manager = target as VideoSurfaceManager
        val surfaceTexture = payload as SurfaceTexture
        val previousSurfaceTexture = manager.surfaceTexture
        val previousSurface = manager.surface
        // The new surface is stored before listeners are told about it, and the previous texture
        // and surface are released only after every listener has been given the new one. Iterating
        // the copy-on-write list walks a snapshot, so listeners added or removed during the loop
        // do not change it.
        val surface = Surface(surfaceTexture)
        manager.surfaceTexture = surfaceTexture
        manager.surface = surface
        for (listener in manager.listeners as CopyOnWriteArrayList<VideoSurfaceListener>) {
          listener.onVideoSurfaceCreated(surface)
        }
        previousSurfaceTexture?.release()
        previousSurface?.release()
      }
      19 -> {
        val runnable = payload as Runnable
        try {
          // Any failure to lower the priority is ignored, so the runnable still runs; the lowered
          // priority stays on this thread afterwards, and target is not used.
          android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
        } catch (_: Throwable) {
        }
        runnable.run()
      }
      // The remaining kinds only forward target and payload, cast to nullable types, to the
      // helpers named below; any kind above 28 treats target as an Int.
      20 -> (target as B3_2).a(payload as AdResult?)
      21 -> InMobiBanner.a(target as InMobiBanner?, payload as BannerLoadEvent?)
      22 -> D1_2.a(target as Context?, payload as D1_2?)
      23 -> Dk.a(target as Dk?, payload as gk?)
      24 -> Dk.a(target as Dk?, payload as String?)
      25 -> Dk.a(target as Dk?, payload as InMobiAdRequestStatus?)
      26 -> Dk.a(target as Dk?, payload as V1_2?)
      27 -> Dk.a(target as Dk?, payload as AdMetaInfo?)
      28 -> J5_2.a(target as Map<Any?, Any?>?, payload as Context?)
      else -> J5_2.a(target as Int?, payload as Context?)
    }
  }
}

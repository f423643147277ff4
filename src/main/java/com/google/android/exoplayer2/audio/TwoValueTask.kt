/*
 * Carries two untyped values and an integer selector, and on run() casts them and makes the one
 * call the selected branch needs. The branches reach an audio track helper, DRM session
 * preacquisition, downloads, seek map handling, ads, video events, dev loading, mobile ads, a
 * radio player, media metrics and provider slots. Unlike the three-value task, kind comes first in
 * the constructor. Branches that change state do so on the objects they are given, and kinds 27
 * and 28 do it under a lock on that object. Any kind outside 0 to 28 takes the audio decoder
 * released branch.
 */
package com.google.android.exoplayer2.audio

import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent

import com.facebook.react.bridge.Promise
import com.facebook.react.modules.devloading.DevLoadingModule
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.internal.firebase_auth_api.S0_2
import com.bridenix.RadioPlayerService

import io.invertase.googlemobileads.ReactNativeGoogleMobileAdsModule

import components.PendingSet
import components.ProvidedSlot
import deliveries.Delivery
import futures.ResultFuture
import futures.SourceFuture
import inject.ValueProvider
import media.AudioEventListener
import playback.MetricsReporter
import playercallbacks.PlayingCallback
import statecallbacks.StateCallback
import targets.EventTarget
import tasks.TaskTracker

import java.io.IOException

/** Runnable that performs one of several deferred calls on two captured values, selected by [kind]. */
public class TwoValueTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {
        // Kinds 0 to 28 each have their own branch, and every other value, negatives included, is
        // treated as an audio dispatcher and a decoder name.
        when (kind) {
            0 -> {
                DefaultAudioSink.a(first as AudioTrack, second as ConditionVariable)
            }
            1 -> {
                val reference = first as com.google.android.exoplayer2.drm.h_2
                val format = second as Format
                val manager = reference.f
                // A session is acquired only while the manager's prepareCallsCount is nonzero and
                // the reference's e flag is false. Otherwise the reference is left unchanged and
                // is not added to the list.
                if (manager.prepareCallsCount != 0 && !reference.e) {
                    // checkNotNull throws if the manager has no playback looper, and in that case
                    // the reference is not added to preacquiredSessionReferences.
                    reference.d = manager.acquireSession(
                        Assertions.checkNotNull(manager.playbackLooper), reference.c, format, false
                    )
                    manager.preacquiredSessionReferences.add(reference)
                }
            }
            2 -> {
                OfflineLicenseHelper.d(first as OfflineLicenseHelper, second as ResultFuture)
            }
            3 -> {
                DownloadHelper.c(first as DownloadHelper, second as IOException)
            }
            4 -> {
                DownloadHelper.f(first as DownloadHelper, second as DownloadHelper.Callback)
            }
            5 -> {
                // The current downloads are read through the first value and passed to the
                // service, which is the second value.
                val helper = first as com.google.android.exoplayer2.offline.o
                (second as DownloadService).notifyDownloads(helper.b.currentDownloads)
            }
            6 -> {
                val period = first as com.google.android.exoplayer2.source.K_2
                val seekMap = second as SeekMap
                // A gets the seek map itself only when t is null, but B always takes the seek
                // map's duration. Example: with t set and a seek map lasting 5000000 µs, A is
                // unseekable while B is still 5000000.
                period.A = if (period.t == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
                period.B = seekMap.durationUs
                // C is true only when H is false and the seek map's duration equals the constant
                // given to Unseekable above. D becomes 7 in that case and 1 otherwise.
                val live = !period.H && seekMap.durationUs == -9223372036854775807L
                period.C = live
                period.D = if (live) 7 else 1
                // The seekability passed on comes from the given seek map, not from A, so it can
                // be true even when A was made unseekable.
                period.i.onSourceInfoRefreshed(period.B, seekMap.isSeekable, period.C)
                // e() is called only while x is false.
                if (!period.x) {
                    period.e()
                }
            }
            7 -> {
                val listener = first as com.google.android.exoplayer2.source.ads.d_2
                val mediaPeriodId = second as MediaSource.MediaPeriodId
                val adsMediaSource = listener.b
                adsMediaSource.adsLoader.handlePrepareComplete(
                    adsMediaSource, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup
                )
            }
            8 -> {
                val listener = first as com.google.android.exoplayer2.source.ads.e_2
                val adPlaybackState = second as AdPlaybackState
                // When the listener's b flag is true, the new ad playback state is dropped without
                // notice.
                if (!listener.b) {
                    listener.c.onAdPlaybackState(adPlaybackState)
                }
            }
            9 -> {
                NetworkTypeObserver.a(first as NetworkTypeObserver, second as NetworkTypeObserver.Listener)
            }
            10 -> {
                Util.a(first as ResultFuture, second as SourceFuture)
            }
            11 -> {
                // Kinds 11, 12 and 13 all use the video dispatcher, and their second value is a
                // VideoSize, a String and an Exception respectively.
                VideoRendererEventListener.EventDispatcher.f(
                    first as VideoRendererEventListener.EventDispatcher,
                    second as VideoSize
                )
            }
            12 -> {
                VideoRendererEventListener.EventDispatcher.j(
                    first as VideoRendererEventListener.EventDispatcher,
                    second as String
                )
            }
            13 -> {
                VideoRendererEventListener.EventDispatcher.b(
                    first as VideoRendererEventListener.EventDispatcher,
                    second as Exception
                )
            }
            14 -> {
                SphericalGLSurfaceView.b(first as SphericalGLSurfaceView, second as SurfaceTexture)
            }
            15 -> {
                val tracker = first as TaskTracker
                val task = second as Runnable
                // finish() runs in finally, so the tracker is finished whether the task returns or
                // throws, and any exception still propagates out of run().
                try {
                    task.run()
                } finally {
                    tracker.finish()
                }
            }
            16 -> {
                DevLoadingModule.a(first as DevLoadingModule, second as String)
            }
            17 -> {
                (first as EventTarget).deliver(second as Delivery)
            }
            18 -> {
                // Kinds 18 and 19 call different static helpers on the ads module, one taking a
                // Promise and one taking a String.
                ReactNativeGoogleMobileAdsModule.a(first as ReactNativeGoogleMobileAdsModule, second as Promise)
            }
            19 -> {
                ReactNativeGoogleMobileAdsModule.c(first as ReactNativeGoogleMobileAdsModule, second as String)
            }
            20 -> {
                val callback = first as PlayingCallback
                // The player is read from the service once, and isPlaying is called only when it
                // is not null.
                val player = (second as RadioPlayerService).player
                val playing: Boolean? = player?.isPlaying
                // When the service has no player, playing is null and the callback hears false.
                callback.invoke(playing ?: false)
            }
            21 -> {
                val service = first as RadioPlayerService
                val callback = second as StateCallback
                // The playback state while playing, 1 when not playing, 4 without a player or on failure.
                var state = 1
                try {
                    // Any Exception raised while the player is read is printed and turns the
                    // result into 4, so the callback is still invoked once.
                    val player = service.player
                    if (player != null) {
                        val playbackState = player.playbackState
                        // The player is read again from service.player here. The state stays 1 unless
                        // that read reports that it is playing.
                        if (service.player?.isPlaying == true) {
                            state = playbackState
                        }
                    } else {
                        state = 4
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                    state = 4
                }
                // Example: a playing player whose state is 3 reports 3, a paused one reports 1,
                // and a service without a player reports 4.
                callback.invoke(state)
            }
            // Kinds 22 to 26 each pass one metrics event to the reporter's playback session, and
            // the report method is picked by the event's type.
            22 -> {
                (first as MetricsReporter).playbackSession.reportTrackChangeEvent(second as TrackChangeEvent)
            }
            23 -> {
                (first as MetricsReporter).playbackSession.reportNetworkEvent(second as NetworkEvent)
            }
            24 -> {
                (first as MetricsReporter).playbackSession.reportPlaybackErrorEvent(second as PlaybackErrorEvent)
            }
            25 -> {
                (first as MetricsReporter).playbackSession.reportPlaybackMetrics(second as PlaybackMetrics)
            }
            26 -> {
                (first as MetricsReporter).playbackSession.reportPlaybackStateEvent(second as PlaybackStateEvent)
            }
            27 -> {
                val slot = first as ProvidedSlot
                val provider = second as ValueProvider
                // A slot accepts only one provider: once provider is no longer NOT_PROVIDED, any
                // later task of this kind on that slot throws IllegalStateException.
                if (slot.provider !== ProvidedSlot.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the slot's lock the pending handler is taken and cleared and the provider
                // is stored, so the handler is handed over once and then called after the lock is
                // released.
                val handler = synchronized(slot) {
                    val pending = slot.handler
                    slot.handler = null
                    slot.provider = provider
                    pending
                }
                // A handler must be pending by this point, and if it is null the !! throws
                // NullPointerException.
                handler!!(provider)
            }
            28 -> {
                val set = first as PendingSet
                val provider = second as ValueProvider
                // While values is null the provider is queued unresolved in pending. Once values
                // exists, get() is called at once under the set's lock and its result is added.
                synchronized(set) {
                    if (set.values == null) {
                        set.pending.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }
            else -> {
                // The first value's e field is cast to AudioEventListener as in the three-value
                // audio format branch, so a null field fails at that cast, and the listener is
                // then told which decoder was released.
                val dispatcher = first as S0_2
                val decoderName = second as String
                androidx.media3.common.util.Util.castNonNull(dispatcher.e as AudioEventListener)
                    .onAudioDecoderReleased(decoderName)
            }
        }
    }
}

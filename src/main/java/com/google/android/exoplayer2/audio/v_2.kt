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

/** Runnable that performs one of several deferred calls on two captured values, selected by [c]. */
public class v_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : Runnable {

    override fun run() {
        when (c) {
            0 -> {
                DefaultAudioSink.a(d as AudioTrack, e as ConditionVariable)
            }
            1 -> {
                val reference = d as com.google.android.exoplayer2.drm.h_2
                val format = e as Format
                val manager = reference.f
                // A session is acquired only while prepare calls are outstanding and the
                // reference's flag e is false. Otherwise the format is ignored.
                if (manager.prepareCallsCount != 0 && !reference.e) {
                    reference.d = manager.acquireSession(
                        Assertions.checkNotNull(manager.playbackLooper), reference.c, format, false
                    )
                    // The reference joins the manager's list only when a session was acquired
                    // here.
                    manager.preacquiredSessionReferences.add(reference)
                }
            }
            2 -> {
                OfflineLicenseHelper.d(d as OfflineLicenseHelper, e as ResultFuture)
            }
            3 -> {
                DownloadHelper.c(d as DownloadHelper, e as IOException)
            }
            4 -> {
                DownloadHelper.f(d as DownloadHelper, e as DownloadHelper.Callback)
            }
            5 -> {
                val helper = d as com.google.android.exoplayer2.offline.o
                (e as DownloadService).notifyDownloads(helper.b.currentDownloads)
            }
            6 -> {
                val period = d as com.google.android.exoplayer2.source.K_2
                val seekMap = e as SeekMap
                // The seek map is used as given only when period.t is null. Otherwise it is
                // replaced by an unseekable one, while B still takes the duration of the original
                // map.
                period.A = if (period.t == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
                period.B = seekMap.durationUs
                // Live only when H is false and the duration equals the same sentinel used above.
                // A live period sets D to 7, otherwise D is 1.
                val live = !period.H && seekMap.durationUs == -9223372036854775807L
                period.C = live
                period.D = if (live) 7 else 1
                period.i.onSourceInfoRefreshed(period.B, seekMap.isSeekable, period.C)
                // e() runs only when x is false, and only after the source info has been reported.
                if (!period.x) {
                    period.e()
                }
            }
            7 -> {
                val listener = d as com.google.android.exoplayer2.source.ads.d_2
                val mediaPeriodId = e as MediaSource.MediaPeriodId
                val adsMediaSource = listener.b
                adsMediaSource.adsLoader.handlePrepareComplete(
                    adsMediaSource, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup
                )
            }
            8 -> {
                val listener = d as com.google.android.exoplayer2.source.ads.e_2
                val adPlaybackState = e as AdPlaybackState
                // Once flag b is set, incoming ad playback states are dropped.
                if (!listener.b) {
                    listener.c.onAdPlaybackState(adPlaybackState)
                }
            }
            9 -> {
                NetworkTypeObserver.a(d as NetworkTypeObserver, e as NetworkTypeObserver.Listener)
            }
            10 -> {
                Util.a(d as ResultFuture, e as SourceFuture)
            }
            11 -> {
                VideoRendererEventListener.EventDispatcher.f(
                    d as VideoRendererEventListener.EventDispatcher,
                    e as VideoSize
                )
            }
            12 -> {
                VideoRendererEventListener.EventDispatcher.j(
                    d as VideoRendererEventListener.EventDispatcher,
                    e as String
                )
            }
            13 -> {
                VideoRendererEventListener.EventDispatcher.b(
                    d as VideoRendererEventListener.EventDispatcher,
                    e as Exception
                )
            }
            14 -> {
                SphericalGLSurfaceView.b(d as SphericalGLSurfaceView, e as SurfaceTexture)
            }
            15 -> {
                val tracker = d as TaskTracker
                val task = e as Runnable
                try {
                    task.run()
                } finally {
                    // finish() runs even when the task throws, and the exception still propagates.
                    tracker.finish()
                }
            }
            16 -> {
                DevLoadingModule.a(d as DevLoadingModule, e as String)
            }
            17 -> {
                (d as EventTarget).deliver(e as Delivery)
            }
            18 -> {
                ReactNativeGoogleMobileAdsModule.a(d as ReactNativeGoogleMobileAdsModule, e as Promise)
            }
            19 -> {
                ReactNativeGoogleMobileAdsModule.c(d as ReactNativeGoogleMobileAdsModule, e as String)
            }
            20 -> {
                val callback = d as PlayingCallback
                val player = (e as RadioPlayerService).player
                val playing: Boolean? = player?.isPlaying
                // When the service has no player, playing is null and the callback hears false.
                callback.invoke(playing ?: false)
            }
            21 -> {
                val service = d as RadioPlayerService
                val callback = e as StateCallback
                // The playback state while playing, 1 when not playing, 4 without a player or on failure.
                var state = 1
                try {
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
                callback.invoke(state)
            }
            // Each metrics case forwards one event unchanged to the reporter's playback session.
            22 -> {
                (d as MetricsReporter).playbackSession.reportTrackChangeEvent(e as TrackChangeEvent)
            }
            23 -> {
                (d as MetricsReporter).playbackSession.reportNetworkEvent(e as NetworkEvent)
            }
            24 -> {
                (d as MetricsReporter).playbackSession.reportPlaybackErrorEvent(e as PlaybackErrorEvent)
            }
            25 -> {
                (d as MetricsReporter).playbackSession.reportPlaybackMetrics(e as PlaybackMetrics)
            }
            26 -> {
                (d as MetricsReporter).playbackSession.reportPlaybackStateEvent(e as PlaybackStateEvent)
            }
            27 -> {
                val slot = d as ProvidedSlot
                val provider = e as ValueProvider
                // A second provide throws before any field is changed.
                if (slot.provider !== ProvidedSlot.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared under the same lock that sets the
                // provider, so only one caller obtains it.
                val handler = synchronized(slot) {
                    val pending = slot.handler
                    slot.handler = null
                    slot.provider = provider
                    pending
                }
                handler!!(provider)
            }
            28 -> {
                val set = d as PendingSet
                val provider = e as ValueProvider
                synchronized(set) {
                    // While values is null, providers wait in pending. After that, each provider's
                    // value is fetched at once, under the set's lock.
                    if (set.values == null) {
                        set.pending.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }
            else -> {
                val dispatcher = d as S0_2
                val decoderName = e as String
                androidx.media3.common.util.Util.castNonNull(dispatcher.e as AudioEventListener)
                    .onAudioDecoderReleased(decoderName)
            }
        }
    }
}

/*
 * Bundles three untyped values with an integer selector, so that one Runnable class can carry many
 * unrelated calls to be run later. The branches cover audio, DRM, media source and video
 * dispatchers, an ads loader, a radio player service, a React event sender, surface syncing and
 * activity listener removal. The class keeps no state beyond its four constructor values, and any
 * state change happens on the objects it is given. The caller must store the values in the order
 * that the chosen branch casts them. A kind outside 0 to 11 reaches the player-initialization
 * branch.
 */
package com.google.android.exoplayer2.audio

import android.view.SurfaceView

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util

import com.facebook.react.bridge.NativeMap
import com.facebook.react.bridge.ReactContext
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.internal.firebase_auth_api.S0_2
import com.bridenix.RadioPlayerModule
import com.bridenix.RadioPlayerService

import actions.PendingAction
import adstate.AdStateMap
import drmevents.ErrorDispatcher
import drmevents.ErrorListener
import lambdas.IndexedRunnable
import logging.Logger
import media.AudioEventListener
import media.SyncGroups
import playback.SurfaceControls
import surfacesync.SurfaceSyncHelper
import transactions.TransactionFactory
import video.PictureInPictureListener
import video.UserLeaveHintListener
import video.VideoPlayerView
import videosource.VideoSource

import java.io.IOException

/** Runnable that performs one of several deferred calls on three captured values, selected by [kind]. */
public class ThreeValueTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Each branch casts the captured values to the types it expects, so a kind that doesn't
     * match the stored values throws ClassCastException.
     */
    override fun run() {
        // Kinds 0 to 11 each have their own branch, and every other value, negatives included, is
        // treated as a player view, a source and a view.
        when (kind) {
            0 -> {
                // Kinds 0 and 5 take the same value shapes (dispatcher, Format,
                // DecoderReuseEvaluation) but reach the audio and the video dispatcher
                // respectively, so swapping them sends the event to the wrong kind of renderer.
                AudioRendererEventListener.EventDispatcher.d(
                    first as AudioRendererEventListener.EventDispatcher,
                    second as Format,
                    third as DecoderReuseEvaluation
                )
            }
            1 -> {
                // The exception is forwarded as given, with no wrapping or logging here.
                DrmSessionEventListener.EventDispatcher.e(
                    first as DrmSessionEventListener.EventDispatcher,
                    second as DrmSessionEventListener,
                    third as Exception
                )
            }
            2 -> {
                MediaSourceEventListener.EventDispatcher.e(
                    first as MediaSourceEventListener.EventDispatcher,
                    second as MediaSourceEventListener,
                    third as MediaLoadData
                )
            }
            3 -> {
                // The b field of the first value is read as the ads media source, and its ads
                // loader gets the ad group and ad index from the period id, together with the
                // IOException as a prepare error.
                val listener = first as com.google.android.exoplayer2.source.ads.d_2
                val mediaPeriodId = second as MediaSource.MediaPeriodId
                val error = third as IOException
                val adsMediaSource = listener.b
                adsMediaSource.adsLoader.handlePrepareError(
                    adsMediaSource, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, error
                )
            }
            4 -> {
                ServerSideAdInsertionMediaSource.a(
                    first as ServerSideAdInsertionMediaSource,
                    second as AdStateMap,
                    third as Timeline
                )
            }
            5 -> {
                VideoRendererEventListener.EventDispatcher.i(
                    first as VideoRendererEventListener.EventDispatcher,
                    second as Format,
                    third as DecoderReuseEvaluation
                )
            }
            6 -> {
                // Sends the named event with the native map as payload through the module's static
                // sender on the given React context.
                RadioPlayerModule.sendEvent(first as ReactContext, second as String, third as NativeMap)
            }
            7 -> {
                val service = first as RadioPlayerService
                val label = second as String
                val uri = third as String
                // The label is stored before the item is loaded, so it changes even when player or
                // mediaSession is null and the calls after it are skipped.
                service.currentRadio = label
                val item = MediaItem.fromUri(uri)
                service.player?.setMediaItem(item)
                service.mediaSession?.b(true)
                service.mediaSession?.b(true)
            }
            8 -> {
                val dispatcher = first as S0_2
                // This branch uses the androidx.media3 Format type, not the exoplayer2 Format used
                // by kinds 0 and 5.
                val format = second as androidx.media3.common.Format
                val evaluation = third as androidx.media3.exoplayer.l_2
                // A null e field fails at the as cast with NullPointerException, before
                // castNonNull is reached.
                Util.castNonNull(dispatcher.e as AudioEventListener).onAudioInputFormatChanged(format, evaluation)
            }
            9 -> {
                val dispatcher = first as ErrorDispatcher
                val error = third as Exception
                // The index and period id come from the dispatcher, while the listener that gets
                // them is the second value.
                val index = dispatcher.index
                val periodId = dispatcher.periodId
                (second as ErrorListener).onError(index, periodId, error)
            }
            10 -> {
                val helper = first as SurfaceSyncHelper
                val view = second as SurfaceView
                val action = third as PendingAction
                val rootSurfaceControl = view.rootSurfaceControl
                // Without a root surface control the whole branch is skipped, so no sync group is
                // created and the pending action never runs.
                if (rootSurfaceControl != null) {
                    // The new sync group is stored on the helper before the root surface control
                    // is added, and checkState throws IllegalStateException if add returns false.
                    Assertions.checkState(
                        SyncGroups.create().also { helper.syncGroup = it }
                            .add(rootSurfaceControl, IndexedRunnable(17))
                    )
                    // The action runs only after the surface has joined the sync group, and the
                    // draw transaction is applied after the action.
                    action.run()
                    SurfaceControls.applyOnDraw(rootSurfaceControl, TransactionFactory.create())
                }
            }
            11 -> {
                val activity = first as androidx.activity.p_2
                val pictureInPictureListener = second as PictureInPictureListener
                val userLeaveHintListener = third as UserLeaveHintListener
                activity.removeOnPictureInPictureModeChangedListener(pictureInPictureListener)
                activity.removeOnUserLeaveHintListener(userLeaveHintListener)
            }
            else -> {
                val view = first as VideoPlayerView
                val source = second as VideoSource
                val failedView = third as VideoPlayerView
                // Only initialize when there is no player yet or the source has changed.
                if (!view.isInitialized || source !== view.currentSource) {
                    try {
                        // Any Exception from initializePlayer is caught here, so a failed
                        // initialization never escapes run().
                        view.initializePlayer(source)
                    } catch (error: Exception) {
                        // The failure flag is set on the third value, which need not be the same
                        // object as the view being initialized.
                        failedView.initFailed = true
                        Logger.log("ReactExoplayerView", "Failed to initialize Player! 1")
                        Logger.log("ReactExoplayerView", error.toString())
                        error.printStackTrace()
                        // After logging and printing, the error string, the exception and the code
                        // "1001" go to the first view's onError emitter.
                        view.eventEmitter.onError.invoke(error.toString(), error, "1001")
                    }
                }
            }
        }
    }
}

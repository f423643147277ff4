/*
 * Runs one of several deferred actions, picked by kind when run is called and applied to the three
 * values captured at construction. Kinds 0 to 6, 16 to 18 and 28, along with the else branch, hold
 * their logic inline. Those branches update ad playback states, schedule a transport event, handle
 * an intent, report video or DRM errors, flush an image to disk cache, start preloading, load
 * emoji fonts, or refresh a media period queue. Kinds 7 to 15 and 19 to 27 cast the three values
 * and pass them to a static method of another class. Any value whose type does not match its kind
 * fails with ClassCastException inside run.
 */
package app.ads

import adcallbacks.AdCallbackData
import analytics.AnalyticsDispatcher
import analytics.PeriodQueueTracker
import analytics.ScheduleCallback
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.j0_2
import androidx.media3.exoplayer.s0_2
import app.ads.dispatch.CallbackDispatcher
import app.ads.dispatch.DispatchTask
import app.ads.dispatch.MediaPeriodKey
import assets.AssetDescriptor
import cachekey.CacheKey
import collect.ImmutableMapping
import collect.ImmutableSequence
import collect.SequenceBuilder
import com.applovin.exoplayer2.v_2
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableArray
import com.facebook.react.devsupport.PausedInDebuggerOverlayDialogManager
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.google.android.exoplayer2.b0_2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.internal.ads.B3_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Dk
import com.inmobi.media.Ok
import com.inmobi.media.bo
import com.inmobi.media.ci
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.g1
import com.inmobi.media.ja
import com.inmobi.media.l1_2
import com.inmobi.media.tj
import com.inmobi.media.va
import com.inmobi.media.vo
import com.inmobi.media.wj
import com.inmobi.media.y3_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.levelasquez.androidopensettings.AndroidOpenSettings
import delivery.DeliveryBackend
import diskcache.BufferedImageCache
import flags.BackgroundRunner
import flags.FeatureFlags
import fonts.EmojiConfigFactory
import image.EncodedImageRef
import intents.IntentHandler
import loading.LoadCallback
import org.json.JSONObject
import persistence.EventStore
import preload.InitConfig
import scheduling.TransportScheduler
import tasks.TaskRunnable
import transport.TransportContext
import transport.TransportEvent
import videosink.VideoEventListener
import videosink.VideoFrameHandler
import videosink.VideoSinkError
import videosink.VideoSinkListener
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several deferred actions, chosen by [kind], on the three captured values. */
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    /** Told the outcome of a kind 1 schedule: null once scheduled, else the failure. */
    private var callback: ScheduleCallback? = null

    /**
     * Builds a kind 1 runnable with the event as extra and also keeps the callback. Kind 1
     * runnables made with the primary constructor have a null callback, so their outcome is never
     * reported.
     */
    constructor(
        scheduler: TransportScheduler,
        transportContext: TransportContext,
        callback: ScheduleCallback,
        event: TransportEvent,
    ) : this(scheduler, transportContext, event, 1) {
        this.callback = callback
    }

    /**
     * Only the branch chosen by kind runs, and any kind outside 0 to 28 falls to the else branch,
     * negative values included.
     */
    override fun run() {
        when (kind) {
            // Pushes a new map of ad playback states, keyed by period uid, into every tracked
            // period and then into the timeline.
            0 -> {
                val supervisor = target as AdInsertionSource
                val newAdPlaybackStates = argument as ImmutableMapping<Any, AdPlaybackState>
                val timeline = extra as Timeline
                // A period whose uid has no entry in the new map keeps its current state and is
                // not cleared.
                for (mediaPeriodHolder in supervisor.periods.values as Collection<SharedPeriod>) {
                    val updatedAdPlaybackState =
                        newAdPlaybackStates.get(mediaPeriodHolder.periodUid) as AdPlaybackState?
                    if (updatedAdPlaybackState != null) {
                        mediaPeriodHolder.adPlaybackState = updatedAdPlaybackState
                    }
                }
                // The last period is checked apart from the periods collection, so it is updated
                // whether or not it also appears there.
                val loadingMediaPeriodHolder = supervisor.lastPeriod
                if (loadingMediaPeriodHolder != null) {
                    val updatedAdPlaybackState =
                        newAdPlaybackStates.get(loadingMediaPeriodHolder.periodUid) as AdPlaybackState?
                    if (updatedAdPlaybackState != null) {
                        supervisor.lastPeriod!!.adPlaybackState = updatedAdPlaybackState
                    }
                }
                // The whole map is stored only after the per-period updates, and the refreshed
                // timeline wraps the same map. The periods and the timeline therefore agree when
                // refreshTimeline runs.
                supervisor.adPlaybackStates = newAdPlaybackStates
                supervisor.refreshTimeline(AdInsertionTimeline(timeline, newAdPlaybackStates))
            }

            // Looks up the backend by the context's backend name, decorates the event, and stores
            // it through a critical section, reporting the outcome to callback.
            1 -> {
                val scheduler = target as TransportScheduler
                val transportContext = argument as TransportContext
                val backendName = transportContext.backendName
                val event = extra as TransportEvent
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    // An unknown backend name is reported as IllegalArgumentException instead of
                    // being thrown, and nothing is stored.
                    if (backend == null) {
                        val msg = "Transport backend '$backendName' is not registered"
                        TransportScheduler.LOGGER.warning(msg)
                        // The error is passed on to the schedule callback.
                        callback?.onSchedule(IllegalArgumentException(msg))
                    } else {
                        val decoratedEvent = (backend as DeliveryBackend).decorate(event)
                        // The decorated event, not the original one, is what gets written inside
                        // the critical section.
                        val transportScheduleCallback = DispatchTask(scheduler, transportContext, decoratedEvent, 1)
                        (scheduler.guard as EventStore).runCriticalSection(transportScheduleCallback)
                        // Success is reported only after runCriticalSection returns without
                        // throwing.
                        callback?.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Failures from decorating the event or from the critical section are logged
                    // and handed to the schedule callback, so this branch never throws out of run.
                    TransportScheduler.LOGGER.warning("Error scheduling event " + e.message)
                    callback?.onSchedule(e)
                }
            }

            // Handles the intent and then completes the task with a null result.
            2 -> {
                val idleHandler = target as IntentHandler
                val intent = argument as Intent
                val completionSource = extra as TaskCompletionSource<Any?>
                try {
                    idleHandler.handleIntent(intent)
                } finally {
                    // Runs in finally, so waiters on the task are released even if handleIntent
                    // throws, though that exception still leaves run.
                    completionSource.setResult(null)
                }
            }

            // Wraps a frame processing error together with the processor's current format and
            // hands it to the listener.
            3 -> {
                val processor = target as VideoFrameHandler
                val listener = argument as VideoSinkListener
                val error = extra as VideoFrameProcessingException
                // If currentFormat is null, checkStateNotNull throws IllegalStateException and the
                // listener is never told.
                listener.onError(
                    VideoSinkError(
                        error,
                        Assertions.checkStateNotNull(processor.currentFormat)
                    )
                )
            }

            4 -> {
                val holder = target as com.google.android.gms.internal.auth.g_2
                val format = argument as Format
                val decoderReuseEvaluation = extra as androidx.media3.exoplayer.l_2
                // castNonNull does no null check of its own, so a missing listener shows up as a
                // failure at this call.
                Util.castNonNull(holder.e as VideoEventListener)
                    .onVideoInputFormatChanged(format, decoderReuseEvaluation)
            }

            // Writes a staged encoded image to the disk cache, then drops it from staging.
            5 -> {
                val cache = target as BufferedImageCache
                val key = argument as CacheKey
                val image = extra as EncodedImageRef
                val stagingArea = cache.stagingArea
                try {
                    cache.writeToDiskCache(key, image)
                } finally {
                    // Cleanup sits in finally, so the staging entry is removed and the image
                    // closed whether the write succeeds or throws.
                    stagingArea.remove(key, image)
                    image.close()
                }
            }

            // Starts preloading, either on a background runner or by posting to the main thread.
            6 -> {
                val config = target as InitConfig
                val preloadRequestManager = argument as B3_2
                val context = extra as Context
                com.bumptech.glide.c_2.t()
                // With the flag on, the config is handed to the background runner with a kind 15
                // CallbackDispatcher, and no user agent is fetched here.
                if (FeatureFlags.BACKGROUND_INIT.isEnabled()) {
                    BackgroundRunner.INSTANCE.submit(config, CallbackDispatcher(preloadRequestManager, 15))
                } else {
                    if (config.prefetchUserAgent) {
                        // Runs on the current thread before the post below, and the returned
                        // string is not kept.
                        WebSettings.getDefaultUserAgent(context.applicationContext)
                    }
                    // Posts a kind 13 TaskRunnable to the main looper, so it runs after this
                    // method returns even when called on the main thread.
                    Handler(Looper.getMainLooper()).post(TaskRunnable(preloadRequestManager, 13))
                }
            }

            // Kinds 7 to 15 only cast the captured values and forward them, in order, to a static
            // method. Their behaviour lives in the called method.
            7 -> Dk.a(
                target as l1_2,
                argument as Dk,
                extra as InMobiAdRequestStatus
            )

            8 -> Ok.b(
                target as InMobiUnifiedIdInterface,
                argument as JSONObject,
                extra as Error
            )

            9 -> bo.a(
                target as AdConfig.WebAssetCacheConfig,
                argument as bo,
                extra as Context
            )

            10 -> ja.a(
                target as ja,
                argument as g1,
                extra as Context
            )

            11 -> ja.a(
                target as ja,
                argument as ci,
                extra as Context
            )

            12 -> l1_2.a(
                target as l1_2,
                argument as AdCallbackData,
                extra as Function1<*, *>
            )

            13 -> tj.a(
                target as wj,
                argument as ImageView,
                extra as AssetDescriptor
            )

            14 -> va.a(
                target as ci,
                argument as va,
                extra as String
            )

            15 -> y3_2.a(
                target as y3_2,
                argument as ViewGroup,
                extra as vo
            )

            // Creates the emoji font config and starts loading it on the given executor, reporting
            // any failure to the load callback.
            16 -> {
                val extraData = target as androidx.emoji2.text.m_2
                val loadCallback = argument as LoadCallback
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null config from the factory becomes a RuntimeException, which the catch
                    // below turns into an onFailed call.
                    val defaultEmojiCompatConfig =
                        EmojiConfigFactory.create(extraData.a_4) ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val unsafeEmojiRepositoryLoader =
                        defaultEmojiCompatConfig.b as androidx.emoji2.text.r_2
                    // Assigns the executor under the loader's lock object, so the assignment is
                    // guarded by that same lock.
                    synchronized(unsafeEmojiRepositoryLoader.d) {
                        unsafeEmojiRepositoryLoader.f = executor
                    }
                    (defaultEmojiCompatConfig.b as androidx.emoji2.text.j_2)
                        .a(androidx.emoji2.text.l_2(loadCallback, executor))
                } catch (throwable: Throwable) {
                    // Any Throwable raised while creating the config or starting the load ends
                    // here. The executor is then shut down, so it accepts no more tasks from this
                    // load.
                    loadCallback.onFailed(throwable)
                    executor.shutdown()
                }
            }

            // Rebuilds the analytics period queue from the player's new media period list and
            // refreshes it against the current timeline.
            17 -> {
                val playerImpl = target as j0_2
                val queueBuilder = argument as SequenceBuilder<MediaPeriodKey>
                val readingPeriodId = extra as MediaPeriodKey?
                val collector = playerImpl.c
                val queue = queueBuilder.build()
                val dispatcher = collector as AnalyticsDispatcher
                val queueTracker = dispatcher.queueTracker
                val player: Player = Assertions.checkNotNull(dispatcher.player)
                // The tracker gets its own immutable copy, so later changes to the builder do not
                // reach it.
                queueTracker.queue = ImmutableSequence.copyOf(queue)
                // For a queue like [A, B] with reading period B, playing becomes A and reading
                // becomes B. An empty queue leaves both ids as they were.
                if (!queue.isEmpty()) {
                    queueTracker.playingPeriodId = queue.get(0)
                    // A non-empty queue requires a reading id, and a null one throws here before
                    // the timeline is updated.
                    queueTracker.readingPeriodId = Assertions.checkNotNull(readingPeriodId)
                }
                // The current period is derived only when none is set yet, and an existing value
                // is never overwritten here.
                if (queueTracker.currentPeriodId == null) {
                    queueTracker.currentPeriodId =
                        PeriodQueueTracker.findCurrentPeriodId(
                            player,
                            queueTracker.queue,
                            queueTracker.playingPeriodId,
                            queueTracker.period
                        )
                }
                // Runs on every path, so the tracker's timeline data is refreshed even when the
                // queue is empty.
                queueTracker.updateTimeline(player.currentTimeline)
            }

            // Reports a DRM error to the analytics dispatcher, taking the window index and period
            // key out of the pair.
            18 -> {
                val track = target as s0_2
                val pair = argument as Pair<*, *>
                val ex = extra as Exception
                val collector = track.d.h
                // The pair must hold an Int first and a period key second, or the casts throw
                // before anything is reported.
                val windowIndex = pair.first as Int
                val mediaPeriodId = pair.second as MediaPeriodKey
                (collector as AnalyticsDispatcher).onDrmError(windowIndex, mediaPeriodId, ex)
            }

            // Kinds 19 to 27 forward their three values to static methods, like kinds 7 to 15.
            19 -> AndroidOpenSettings.a(
                target as AndroidOpenSettings,
                argument as String,
                extra as Callback
            )

            20 -> AndroidOpenSettings.e(
                target as Callback,
                argument as WritableArray,
                extra as WritableArray
            )

            21 -> com.applovin.exoplayer2.b.g_2.a.d(
                target as com.applovin.exoplayer2.b.g_2.a,
                argument as v_2,
                extra as com.applovin.exoplayer2.c.h_2
            )

            22 -> com.applovin.exoplayer2.d.g_2.a.e(
                target as com.applovin.exoplayer2.d.g_2.a,
                argument as com.applovin.exoplayer2.d.g_2,
                extra as Exception
            )

            23 -> com.applovin.exoplayer2.h.q_2.a.d(
                target as com.applovin.exoplayer2.h.q_2.a,
                argument as com.applovin.exoplayer2.h.q_2,
                extra as com.applovin.exoplayer2.h.m_2
            )

            24 -> com.applovin.exoplayer2.m.n_2.a.e(
                target as com.applovin.exoplayer2.m.n_2.a,
                argument as v_2,
                extra as com.applovin.exoplayer2.c.h_2
            )

            25 -> HeadlessJsTaskService.a(
                target as HeadlessJsTaskContext,
                argument as HeadlessJsTaskConfig,
                extra as HeadlessJsTaskService
            )

            26 -> ReactInstanceManager.f(
                target as ReactInstanceManager,
                argument as Array<ReactInstanceEventListener>,
                extra as ReactApplicationContext
            )

            27 -> PausedInDebuggerOverlayDialogManager.c(
                target as PausedInDebuggerOverlayDialogManager,
                argument as String,
                extra as DevSupportManager.PausedInDebuggerOverlayCommandListener
            )

            // Builds the queue from the builder and passes it, with the possibly null period id,
            // to the collector in a single call.
            28 -> {
                val playerImpl = target as com.google.android.exoplayer2.V_2
                val queueBuilder = argument as SequenceBuilder<MediaSource.MediaPeriodId>
                val mediaPeriodId = extra as MediaSource.MediaPeriodId?
                playerImpl.c.updateMediaPeriodQueueInfo(
                    queueBuilder.build(),
                    mediaPeriodId
                )
            }

            else -> {
                // Reached by every kind that no branch above matches. It reports a DRM session
                // manager error using the window index and period id from the pair.
                val manager = target as b0_2
                val pair = argument as Pair<*, *>
                val error = extra as Exception
                manager.d.h.onDrmSessionManagerError(
                    pair.first as Int,
                    pair.second as MediaSource.MediaPeriodId,
                    error
                )
            }
        }
    }
}

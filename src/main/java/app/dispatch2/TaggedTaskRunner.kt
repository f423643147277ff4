/*
 * Packs one of thirty jobs into a single Runnable: the primary constructor stores an integer tag
 * with a target and an argument, and run() casts both to the types that tag expects, then either
 * forwards them to a static helper or runs inline code. Tags 0 through 28 each have their own
 * branch, and any other value, negatives included, reaches the final branch. Callers must pair
 * each tag with objects of the matching types, because a mismatch shows up only as a
 * ClassCastException when run() executes, not at construction. Nothing is returned, so all results
 * come from the side effects of the chosen branch.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.view.WindowInsets
import android.widget.RelativeLayout

import androidx.activity.H_2
import androidx.activity.p_2
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable

import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.l.w_2
import com.applovin.exoplayer2.m.n_2
import com.applovin.exoplayer2.m.o
import com.facebook.react.animated.NativeAnimatedNodesManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.queue.MessageQueueThreadImpl
import com.facebook.react.common.futures.SimpleSettableFuture
import com.facebook.react.internal.ChoreographerProvider
import com.facebook.react.modules.blob.BlobCollector
import com.facebook.react.modules.blob.BlobModule
import com.facebook.react.modules.blob.BlobProvider
import com.facebook.react.modules.core.ReactChoreographer
import com.facebook.react.modules.statusbar.StatusBarModule
import com.facebook.react.runtime.internal.bolts.Task
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource
import com.facebook.react.uimanager.events.Event
import com.facebook.react.views.view.ReactViewGroup
import com.google.android.exoplayer2.E_2
import com.google.android.exoplayer2.ExoPlayerImplInternal.PlaybackInfoUpdate
import com.google.android.exoplayer2.F_2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.n0_2
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.util.Assertions
import com.inmobi.media.Cj
import com.inmobi.media.I2_2
import com.inmobi.media.J5_2
import com.inmobi.media.Jj
import com.inmobi.media.S2_2
import com.inmobi.media.W1_2
import com.inmobi.media.ci
import com.inmobi.media.eh
import com.inmobi.media.fh
import com.inmobi.media.gk
import com.inmobi.media.i3_2
import com.inmobi.media.l1_2
import com.inmobi.media.lj
import com.inmobi.media.xc
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

import concurrent.PendingOperation

import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.concurrent.Callable

import kotlin.jvm.functions.Function1

import referrer.InstallReferrerConnector
import referrer.ReferrerInvocationHandler

/**
 * Runs one of several posted tasks, selected by [tag], on [target] and [argument].
 */
class TaggedTaskRunner(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Shortcut for tag 13 that stores the ConditionVariable as target and the Context as argument,
     * the order branch 13 casts them in.
     */
    constructor(context: Context, conditionVariable: ConditionVariable) : this(13, conditionVariable, context)

    override fun run() {
        when (this.tag) {
            // Most branches work the same way: cast target and argument, then hand both to one
            // static helper whose parameter order the casts follow.
            0 -> J5_2.b(this.target as WindowInsets, this.argument as Context)
            1 -> Jj.a(this.target as Intent, this.argument as Context)
            2 -> W1_2.a(this.target as W1_2, this.argument as RelativeLayout)
            3 -> ci.d(this.target as ci, this.argument as String)
            4 -> fh.a(this.target as Function1<*, *>, this.argument as eh)
            5 -> i3_2.a(this.target as S2_2, this.argument as i3_2)
            6 -> l1_2.a(this.target as l1_2, this.argument as gk)
            7 -> lj.a(this.target as Cj, this.argument as Bitmap)
            8 -> xc.a(this.target as I2_2, this.argument as xc)
            9 -> InMobiSdk.b(this.target as SdkInitializationListener, this.argument as String)
            10 -> {
                // Tag 10 builds the client by reflection: newBuilder(Context) is called
                // statically, build() is called on the result, and startConnection is then invoked
                // with a dynamic proxy as the state listener.
                val connector = this.target as InstallReferrerConnector
                val context = this.argument as Context
                // The install referrer client is reached by reflection so that it stays optional.
                try {
                    val installReferrerClientClass = InstallReferrerConnector.clientClass
                    val builder =
                        installReferrerClientClass
                            .getMethod("newBuilder", Context::class.java)
                            .invoke(null, context)

                    // The client is stored on the connector before startConnection, because that
                    // call is invoked on connector.client.
                    connector.client = builder.javaClass.getMethod("build").invoke(
                        builder,
                    )

                    val stateListenerClass = InstallReferrerConnector.stateListenerClass
                    val listenerProxyClasses = arrayOf<Class<*>>(stateListenerClass)

                    // The proxy implements the listener interface at runtime, and every callback
                    // made on it is routed to a ReferrerInvocationHandler built with this
                    // connector and 0.
                    connector.listenerProxy = Proxy.newProxyInstance(
                        stateListenerClass.classLoader,
                        listenerProxyClasses,
                        ReferrerInvocationHandler(connector, 0),
                    )

                    installReferrerClientClass
                        .getMethod(
                            "startConnection",
                            stateListenerClass,
                        ).invoke(connector.client, connector.listenerProxy)
                } catch (e: Exception) {
                    // Any failure in the reflective steps ends up here, and run() still returns
                    // normally. If only startConnection failed, connector.client and listenerProxy
                    // are already set.
                    System.err.println(
                        "RNInstallReferrerClient exception. getInstallReferrer will be unavailable: " + e.message,
                    )

                    e.printStackTrace(System.err)
                }
            }

            11 ->
                p_2.addObserverForBackInvoker(
                    this.target as p_2,
                    this.argument as H_2,
                )

            // This is the media3 SimpleBasePlayer; tag 28 pairs a PendingOperation with the older
            // class of the same simple name.
            12 -> SimpleBasePlayer.p(this.target as SimpleBasePlayer, this.argument as PendingOperation)
            // The argument is cast first here, as Context, to match the swapped order the
            // secondary constructor uses when storing the pair.
            13 -> AudioManagerCompat.a(this.argument as Context, this.target as ConditionVariable)
            14 ->
                MessageQueueThreadImpl.b(
                    this.target as SimpleSettableFuture<*>,
                    this.argument as Callable<*>,
                )

            15 -> g_2.a.a(this.target as g_2.a, this.argument as String)
            16 -> w_2.a(this.target as w_2, this.argument as w_2.b_2)
            17 -> n_2.a.j(this.target as n_2.a, this.argument as String)
            18 -> n_2.a.f(this.target as n_2.a, this.argument as o)
            19 -> n_2.a.g(this.target as n_2.a, this.argument as Exception)
            20 -> NativeAnimatedNodesManager.a(this.target as NativeAnimatedNodesManager, this.argument as Event<*>)
            21 -> BlobCollector.a(this.target as ReactContext, this.argument as BlobModule)
            22 -> BlobProvider.a(this.target as ParcelFileDescriptor, this.argument as ByteArray)
            23 -> ReactChoreographer.c(this.target as ReactChoreographer, this.argument as ChoreographerProvider)
            24 -> StatusBarModule.b(this.target as Activity, this.argument as String)
            25 -> Task.b(this.target as Callable<out Any?>, this.argument as TaskCompletionSource<Any?>)
            26 -> ReactViewGroup.a(this.target as ReactViewGroup, this.argument as ReactViewGroup)
            27 -> {
                val player = this.target as F_2
                val playbackInfoUpdate = this.argument as PlaybackInfoUpdate

                // Keeps this initial value unless a position discontinuity is found below, and is
                // passed to x either way.
                var notifyDiscontinuity = -9223372036854775807L
                var positionDiscontinuity = false

                // G is reduced by this update's acks. For example, G = 3 with operationAcks = 2
                // leaves 1, so the reasons are recorded but the method returns at the zero check.
                player.G -= playbackInfoUpdate.operationAcks
                val pendingOperationAcks = player.G

                // The reasons are stored on the player before the early return, so a later update
                // that brings G to zero still passes them to x.
                if (playbackInfoUpdate.positionDiscontinuity) {
                    player.H = playbackInfoUpdate.discontinuityReason
                    player.I = true
                }

                if (playbackInfoUpdate.hasPlayWhenReadyChangeReason) {
                    player.J = playbackInfoUpdate.playWhenReadyChangeReason
                }

                // Any nonzero result, negative included, leaves the timeline and player state
                // untouched and skips x.
                if (pendingOperationAcks != 0) {
                    return
                }

                val timeline = playbackInfoUpdate.playbackInfo.a

                // When the current info u0 has a non-empty timeline and the new one is empty, v0
                // and w0 are reset to -1 and 0.
                if (!player.u0.a.isEmpty() && timeline.isEmpty()) {
                    player.v0 = -1
                    player.w0 = 0L
                }
                if (!timeline.isEmpty()) {
                    // The new timeline must hold one entry in g per element of player.n, and
                    // checkState throws IllegalStateException on a size mismatch. Otherwise each
                    // E_2 in n gets the timeline at the same index.
                    val timelines: List<*> = Arrays.asList(*(timeline as n0_2).g)
                    Assertions.checkState(timelines.size == player.n.size)
                    for (i in timelines.indices) {
                        (player.n[i] as E_2).b = timelines[i] as Timeline
                    }
                }
                if (player.I) {
                    // A discontinuity counts if the period id differs from u0.b or d differs from
                    // u0.r. For example, the same id with d = 5000 and r = 5000 gives false, so
                    // the position keeps its initial value.
                    positionDiscontinuity =
                        !playbackInfoUpdate.playbackInfo.b.equals(player.u0.b) ||
                            playbackInfoUpdate.playbackInfo.d != player.u0.r

                    if (positionDiscontinuity) {
                        // For a non-ad period in a non-empty timeline, getPeriodByUid fills
                        // player.m and its window offset is added, so 1_000_000 plus 250_000
                        // reports 1_250_000. Ads or an empty timeline report d unchanged.
                        if (!timeline.isEmpty() && !playbackInfoUpdate.playbackInfo.b.isAd()) {
                            val periodPositionUs: Long = playbackInfoUpdate.playbackInfo.d
                            val mediaPeriodId: MediaPeriodId = playbackInfoUpdate.playbackInfo.b
                            val periodUid: Any = mediaPeriodId.periodUid
                            timeline.getPeriodByUid(periodUid, player.m)
                            notifyDiscontinuity = player.m.positionInWindowUs + periodPositionUs
                        } else {
                            notifyDiscontinuity = playbackInfoUpdate.playbackInfo.d
                        }
                    }
                }

                val mediaInfo = playbackInfoUpdate.playbackInfo
                player.I = false

                // Applies the update with the source-update timeline reason, the stored reasons J
                // and H, the computed discontinuity flag and position, then -1 and false.
                player.x(
                    mediaInfo,
                    Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE,
                    player.J,
                    positionDiscontinuity,
                    player.H,
                    notifyDiscontinuity,
                    -1,
                    false,
                )
            }

            // The fully qualified name picks the ExoPlayer SimpleBasePlayer rather than the
            // imported media3 class used by tag 12.
            28 ->
                com.google.android.exoplayer2.SimpleBasePlayer.n(
                    this.target as com.google.android.exoplayer2.SimpleBasePlayer,
                    this.argument as PendingOperation,
                )

            else ->
                AudioRendererEventListener.EventDispatcher.c(
                    this.target as AudioRendererEventListener.EventDispatcher,
                    this.argument as String,
                )
        }
    }
}

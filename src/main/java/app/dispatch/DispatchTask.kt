/*
 * Runs one deferred call: when executed, it casts the stored target and payload to the types that
 * dispatchType selects and forwards them, with the stored int, to one static helper or instance
 * method. All four values are captured at construction and only read in run, so a task can be
 * built now and posted to a thread or queue to run later. If dispatchType and the real runtime
 * types of target or payload disagree, run throws ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Pair
import androidx.media3.common.util.ListenerSet
import com.applovin.exoplayer2.d.g_2
import com.applovin.exoplayer2.l.p_2
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.modules.toast.ToastModule
import com.google.android.exoplayer2.b0_2
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource
import com.inmobi.media.Q2_2
import com.inmobi.media.a2_2
import com.inmobi.media.ci
import com.inmobi.media.ja
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that hands a target, a payload and an int to one of several callbacks,
 * chosen by dispatchType.
 */
class DispatchTask(
    val target: Any?,
    val index: Int,
    val payload: Any?,
    val dispatchType: Int
) : Runnable {

    /**
     * Builds the same object as the primary constructor but takes payload before the int, so call
     * sites that use that argument order map onto the same fields.
     */
    constructor(target: Any?, payload: Any?, index: Int, dispatchType: Int) :
        this(target, index, payload, dispatchType)

    override fun run() {
        // Casts are checked only when run executes, not when the task is built, so a wrong object
        // for a given number fails late, on whatever thread runs the task.
        when (dispatchType) {
            0 -> {
                val callback = target as CallbackHolder
                callback.receiver.deliver(index, payload)
            }
            1 -> a2_2.a(target as a2_2, payload as ci, index)
            2 -> ja.a(target as ci, payload as ja, index)
            3 -> {
                val activityTarget = target as androidx.activity.n_2
                val result = (payload as G6.c_2).d
                // The int is used as a lookup index into activityTarget.a; if no key is mapped to
                // it, the result is dropped with no other effect.
                val key = activityTarget.a.get(index)
                if (key != null) {
                    val outputTarget = activityTarget.e.get(key)
                    // With no entry for the key, or an entry whose a is null, the result is
                    // parked: the key leaves g and the result is stored in f under that key.
                    if (outputTarget?.a == null) {
                        activityTarget.g.remove(key)
                        activityTarget.f.put(key, result)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callback = outputTarget.a as e.b_2<Any?>
                        // The callback fires only if the key was still present in d; removing it
                        // means a second delivery for the same key skips the callback unless the
                        // key is added back.
                        if (activityTarget.d.remove(key)) {
                            callback.a(result)
                        }
                    }
                }
            }
            4 -> {
                val helperTarget = target as androidx.activity.n_2
                val senderException = payload as IntentSender.SendIntentException
                // The send failure becomes a result: this Intent carries the exception as an extra
                // and is passed to helperTarget.a with RESULT_CANCELED for the same index.
                val errorPayloadIntent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", senderException)
                helperTarget.a(index, Activity.RESULT_CANCELED, errorPayloadIntent)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val internalSet = target as CopyOnWriteArraySet<ListenerSet.Event<Any>>
                @Suppress("UNCHECKED_CAST")
                val eventPayload = payload as ListenerSet.Event<Any>
                ListenerSet.a(internalSet, index, eventPayload)
            }
            6 -> g_2.a.c(target as g_2.a, payload as g_2, index)
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val internalSet = target as CopyOnWriteArraySet<p_2.a>
                val eventPayload = payload as p_2.a
                p_2.b(internalSet, index, eventPayload)
            }
            8 -> {
                val manager = target as b0_2
                @Suppress("UNCHECKED_CAST")
                val pair = payload as Pair<Int, MediaSource.MediaPeriodId>
                manager.d.h.onDrmSessionAcquired(
                    pair.first,
                    pair.second,
                    index
                )
            }
            9 -> {
                DrmSessionEventListener.EventDispatcher.d(
                    target as DrmSessionEventListener.EventDispatcher,
                    payload as DrmSessionEventListener,
                    index
                )
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val internalSet = target as CopyOnWriteArraySet<Any>
                @Suppress("UNCHECKED_CAST")
                val event = payload as com.google.android.exoplayer2.util.ListenerSet.Event<Any>
                // Same shape as case 5, but using the ListenerSet class from the
                // com.google.android.exoplayer2.util package, with the set typed loosely as Any.
                com.google.android.exoplayer2.util.ListenerSet.a(internalSet, index, event)
            }
            11 -> HeadlessJsTaskContext.b(target as HeadlessJsTaskContext, payload as HeadlessJsTaskConfig, index)
            12 -> {
                val toastModule = target as ToastModule
                val message = payload as String
                ToastModule.a(toastModule, message, index)
            }
            13 -> {
                val bInfo = target as Q2_2
                val data = payload as Bundle
                // Here the int goes first and the Bundle second, unlike most other cases, where
                // the target leads.
                bInfo.onGreatestScrollPercentageIncreased(index, data)
            }
            14 -> {
                // Roles are reversed in this case: the payload receives the call, and the target
                // only supplies its a and b fields as arguments.
                val contractTarget = target as r0.o
                val parentContract = contractTarget.a
                val resultHolder = contractTarget.b
                val sender = payload as r0.p_2
                sender.b(parentContract, resultHolder, index)
            }
            else -> {
                // Every dispatchType not matched above, including negatives and values above 14,
                // lands here.
                val videoManager = target as com.brentvatne.react.VideoManagerModule
                @Suppress("UNCHECKED_CAST")
                val fullscreenFn = payload as kotlin.jvm.functions.Function1<com.brentvatne.react.ReactVideoView, Unit>
                com.brentvatne.react.VideoManagerModule.i(videoManager, index, fullscreenFn)
            }
        }
    }
}

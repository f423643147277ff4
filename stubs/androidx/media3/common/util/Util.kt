// Stand-in for AndroidX Media3 (common.util): only the members this app calls.
package androidx.media3.common.util

import android.os.Handler
import java.util.concurrent.CopyOnWriteArraySet

object Assertions {
    @JvmStatic fun checkArgument(expression: Boolean) { if (!expression) throw IllegalArgumentException() }
    @JvmStatic fun checkState(expression: Boolean) { if (!expression) throw IllegalStateException() }
    @JvmStatic fun checkState(expression: Boolean, errorMessage: Any?) {
        if (!expression) throw IllegalStateException(errorMessage.toString())
    }
    @JvmStatic fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
    @JvmStatic fun <T> checkStateNotNull(reference: T?): T = reference ?: throw IllegalStateException()
}

/** Runs tasks on its background handler. */
class BackgroundThreadStateHandler(private val backgroundHandler: Handler) {
    fun runInBackground(runnable: Runnable) { backgroundHandler.post(runnable) }
}

/** A boolean condition that threads can block on until it is opened. */
open class ConditionVariable {
    /**
     * Only open and block exist here, so once opened this condition stays open. Media3's
     * ConditionVariable also has close, a timed block and isOpen.
     */
    private var opened = false

    @Synchronized fun open(): Boolean {
        if (opened) return false
        opened = true
        (this as java.lang.Object).notifyAll()
        return true
    }

    @Synchronized fun block() { while (!opened) (this as java.lang.Object).wait() }

}

fun interface Consumer<T> {
    fun accept(t: T)
}

class ListenerSet {
    fun interface Event<T> {
        fun invoke(listener: T)
    }

    fun interface IterationFinishedEvent<T> {
        fun invoke(listener: T, eventFlags: androidx.media3.common.FlagSet)
    }

    companion object {
        /** Hands the event to every listener in the snapshot. */
        @JvmStatic
        fun a(listeners: CopyOnWriteArraySet<*>, eventFlag: Int, event: Event<*>) {
            @Suppress("UNCHECKED_CAST")
            for (listener in listeners) (event as Event<Any?>).invoke(listener)
        }
    }
}

/**
 * Writes straight to android.util.Log. Media3's Log first filters by its settable log level and
 * can route messages to a custom logger.
 */
object Log {
    @JvmStatic fun i(tag: String, message: String) { android.util.Log.i(tag, message) }
    @JvmStatic fun w(tag: String, message: String) { android.util.Log.w(tag, message) }
}

object Util {
    @JvmField val EMPTY_BYTE_ARRAY = ByteArray(0)

    @JvmStatic fun <T> castNonNull(value: T?): T = value as T

    @JvmStatic fun constrainValue(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))

    @JvmStatic
    fun getTrackTypeString(trackType: Int): String = when (trackType) {
        -2 -> "none"
        -1 -> "unknown"
        0 -> "default"
        1 -> "audio"
        2 -> "video"
        3 -> "text"
        4 -> "image"
        5 -> "metadata"
        6 -> "camera motion"
        else -> if (trackType >= 10000) "custom ($trackType)" else "?"
    }
}

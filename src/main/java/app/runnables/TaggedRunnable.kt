package app.runnables

import com.google.android.gms.tasks.TaskCompletionSource

/** Runs the action selected by [tag] on [target]. */
class TaggedRunnable(@JvmField val target: Any?, @JvmField val tag: Int) : Runnable {

    /** Tag 8: the wait before a model update check is over, so the waiting task completes. */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (target as TaskCompletionSource<Any?>).trySetResult(null)
    }
}

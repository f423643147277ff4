package app.tasks

/** A task that completes once, with or without an error; listeners run when it completes. */
class SimpleTask {
    @JvmField
    val lock = Any()

    @JvmField
    var complete = false

    @JvmField
    var exception: Exception? = null

    private val listeners = ArrayList<Runnable>()

    /** Runs [listener] at completion, or at once if the task is already complete. */
    fun addOnCompleteListener(listener: Runnable) {
        synchronized(lock) {
            if (!complete) {
                listeners.add(listener)
                return
            }
        }
        listener.run()
    }

    /** Runs and drops the listeners waiting for completion. */
    fun dispatchCompletion() {
        val waiting: List<Runnable>
        synchronized(lock) {
            waiting = ArrayList(listeners)
            listeners.clear()
        }
        waiting.forEach { it.run() }
    }
}

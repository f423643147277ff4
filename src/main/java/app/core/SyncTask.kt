package app.core

/** A sync run at most once at a time, and only while there is something to sync. */
class SyncTask(private val hasPendingWork: () -> Boolean, private val sync: Runnable) {
  private var running = false

  @Synchronized
  fun startIfNeeded() {
    if (running || !hasPendingWork()) return
    running = true
    try {
      sync.run()
    } finally {
      running = false
    }
  }
}

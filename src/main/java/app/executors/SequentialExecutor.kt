package app.executors

import app.ads.dispatch.MediaTaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs its tasks one after another, in order, on the delegate executor. */
class SequentialExecutor(private val delegate: Executor) : Executor {
  private val tasks = ArrayDeque<Runnable>()
  private var active: Runnable? = null

  @Synchronized
  override fun execute(command: Runnable) {
    tasks.add(MediaTaskRunnable(4, command, this))
    if (active == null) runNext()
  }

  @Synchronized
  fun runNext() {
    active = tasks.poll()
    active?.let { delegate.execute(it) }
  }
}

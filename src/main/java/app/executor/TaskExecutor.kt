package app.executor

import java.util.concurrent.Executor

/** An executor for one stage of a load (disk cache, source, animation). */
class TaskExecutor(private val delegate: Executor) : Executor by delegate

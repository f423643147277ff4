package app.engine

import app.executor.TaskExecutor
import app.pools.ObjectPool

/** One load, run on the given executors and returned to [pool] when done. */
class LoadJob(
    @JvmField val diskCacheExecutor: TaskExecutor,
    @JvmField val sourceExecutor: TaskExecutor,
    @JvmField val sourceUnlimitedExecutor: TaskExecutor,
    @JvmField val animationExecutor: TaskExecutor,
    @JvmField val jobListener: JobListener,
    @JvmField val resourceListener: JobListener,
    @JvmField val pool: ObjectPool
)

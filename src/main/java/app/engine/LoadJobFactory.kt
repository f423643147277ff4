package app.engine

import app.executor.TaskExecutor
import app.pools.ObjectPool

/** What every new LoadJob is built from. */
class LoadJobFactory(
    @JvmField val diskCacheExecutor: TaskExecutor,
    @JvmField val sourceExecutor: TaskExecutor,
    @JvmField val sourceUnlimitedExecutor: TaskExecutor,
    @JvmField val animationExecutor: TaskExecutor,
    @JvmField val jobListener: JobListener,
    @JvmField val resourceListener: JobListener,
    @JvmField val pool: ObjectPool
)

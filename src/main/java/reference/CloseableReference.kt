/*
 * Wraps a pooled value that goes back to its BitmapPool on close; a non-null value means open, and
 * the finalizer reports any reference dropped while still open.
 */
package reference

import handlers.ReferenceHandler
import java.io.Closeable
import pool.BitmapPool

/** Owns a pooled value until closed; closing gives the value back to its pool. */
class CloseableReference<T : Any> private constructor(
    private var value: T?,
    private val pool: BitmapPool,
    private val leakHandler: ReferenceHandler,
) : Closeable {

    @Synchronized
    fun get(): T = checkNotNull(value) { "reference is closed" }

    @Synchronized
    fun isValid(): Boolean = value != null

    override fun close() {
        // Swaps the value for null under the lock, so only the first close releases it; the pool
        // call runs outside the lock.
        val released = synchronized(this) { value.also { value = null } } ?: return
        pool.release(released)
    }

    protected fun finalize() {
        if (isValid()) {
            leakHandler.reportLeak(this)
            close()
        }
    }

    companion object {
        @JvmStatic
        fun <T : Any> create(value: T, pool: BitmapPool, leakHandler: ReferenceHandler): CloseableReference<T> =
            CloseableReference(value, pool, leakHandler)
    }
}

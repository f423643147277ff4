/*
 * Growable byte sink backed by arrays borrowed from a BufferPool. Writes grow it by copying into a
 * larger pooled array, toBuffer copies out the first count bytes, and close hands the array back.
 * Any write or toBuffer after close fails on the null buffer.
 */
package app.memory

import java.io.OutputStream
import java.nio.ByteBuffer

/** Writes into arrays taken from [pool]; close gives the array back. */
class PooledOutputStream(private val pool: BufferPool, initialCapacity: Int) : OutputStream() {
    private var buffer: ByteArray? = pool.get(initialCapacity)
    private var count = 0

    override fun write(b: Int) {
        ensureCapacity(count + 1)[count++] = b.toByte()
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        System.arraycopy(b, off, ensureCapacity(count + len), count, len)
        count += len
    }

    /** A read-only copy of the bytes written so far. */
    fun toBuffer(): ByteBuffer = ByteBuffer.wrap(buffer!!.copyOf(count)).asReadOnlyBuffer()

    override fun close() {
        buffer?.let { pool.release(it) }
        buffer = null
    }

    private fun ensureCapacity(needed: Int): ByteArray {
        val current = buffer!!
        if (needed <= current.size) {
            return current
        }
        // The new size at least doubles, so a full 128-byte array that needs 129 bytes asks for
        // 256.
        val larger = pool.get(maxOf(needed, current.size * 2))
        System.arraycopy(current, 0, larger, 0, count)
        pool.release(current)
        buffer = larger
        return larger
    }
}

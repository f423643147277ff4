package app.memory

/** Keeps released byte arrays of the bucket sizes for reuse. */
class BufferPool(@JvmField val bucketSizes: IntArray) {
    private val free = HashMap<Int, ArrayDeque<ByteArray>>()

    /** An array of at least [size] bytes: the smallest bucket that fits, reused when one is free. */
    @Synchronized
    fun get(size: Int): ByteArray {
        val bucket = bucketSizes.filter { it >= size }.minOrNull() ?: size
        return free[bucket]?.removeLastOrNull() ?: ByteArray(bucket)
    }

    @Synchronized
    fun release(buffer: ByteArray) {
        if (buffer.size in bucketSizes) {
            free.getOrPut(buffer.size) { ArrayDeque() }.addLast(buffer)
        }
    }
}

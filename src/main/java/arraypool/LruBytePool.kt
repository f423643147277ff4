package arraypool

import java.util.ArrayDeque
import java.util.TreeMap

/** Keeps released byte arrays, up to [maxBytes] in total, for the next get of that size or less. */
class LruBytePool(@JvmField val maxBytes: Int) : BytePool {
    private val arraysBySize = TreeMap<Int, ArrayDeque<ByteArray>>()

    /** Bytes held by the pool now. */
    @JvmField
    var currentBytes: Int = 0

    @Synchronized
    override fun get(size: Int): Any {
        val entry = arraysBySize.ceilingEntry(size) ?: return ByteArray(size)
        val array = entry.value.removeLast()
        if (entry.value.isEmpty()) arraysBySize.remove(entry.key)
        currentBytes -= array.size
        return array
    }

    @Synchronized
    override fun release(array: Any) {
        val bytes = array as ByteArray
        if (currentBytes + bytes.size > maxBytes) return
        arraysBySize.getOrPut(bytes.size) { ArrayDeque() }.addLast(bytes)
        currentBytes += bytes.size
    }
}

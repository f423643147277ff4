package buckets

import android.graphics.Bitmap
import android.util.SparseArray
import pool.PoolEntry

/**
 * Bitmaps grouped by byte count. The buckets form a list from head (least recently released) to
 * tail (most recently released); release code links a bucket at the tail itself.
 */
class Buckets {
    @JvmField val bucketMap = SparseArray<PoolEntry>()
    @JvmField var head: PoolEntry? = null
    @JvmField var tail: PoolEntry? = null

    /** Unlinks [entry] from the list; it stays in bucketMap. */
    fun detach(entry: PoolEntry) {
        val previous = entry.previous
        val next = entry.next
        previous?.next = next
        next?.previous = previous
        entry.previous = null
        entry.next = null
        if (head === entry) head = next
        if (tail === entry) tail = previous
    }

    /** Takes a bitmap of exactly [size] bytes, or null when none is pooled; its bucket becomes the newest. */
    @Synchronized
    fun get(size: Int): Bitmap? {
        val entry = bucketMap.get(size) ?: return null
        val bitmap = entry.bitmaps.pollFirst()
        if (tail !== entry) {
            detach(entry)
            val last = tail
            if (last == null) {
                head = entry
            } else {
                entry.previous = last
                last.next = entry
            }
            tail = entry
        }
        return bitmap
    }

    /** Takes a bitmap from the least recently released bucket, dropping the bucket once empty. */
    @Synchronized
    fun removeOldest(): Bitmap? {
        val entry = head ?: return null
        val bitmap = entry.bitmaps.pollLast()
        if (entry.bitmaps.isEmpty()) {
            detach(entry)
            bucketMap.remove(entry.size)
        }
        return bitmap
    }
}

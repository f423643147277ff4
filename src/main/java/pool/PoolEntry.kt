package pool

import android.graphics.Bitmap
import java.util.LinkedList

/** One size bucket of pooled bitmaps, linked in release order (previous is older, next newer). */
class PoolEntry {
    @JvmField var previous: PoolEntry? = null
    @JvmField var next: PoolEntry? = null
    /** Byte count shared by every bitmap in this bucket. */
    @JvmField var size: Int = 0
    @JvmField var bitmaps: LinkedList<Bitmap> = LinkedList()
}

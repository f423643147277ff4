package bitmapcache

import android.graphics.Bitmap

/** Source of bitmaps for decoding and the place they are handed back to. */
interface ImagePool {
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap

    /** Like obtain, but the pixels may hold old content. */
    fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun release(bitmap: Bitmap)
}

// Stand-in for a Play services internal pool backend: the bitmap store behind TsSeeker's pool.
package com.google.android.gms.internal.auth

import android.graphics.Bitmap
import buckets.Buckets

/**
 * d holds the bitmaps now in the pool, e the size buckets (callers that hand out events read e as
 * their listener). Callers add bitmaps themselves (TsSeeker.release); k takes one of an exact
 * byte count back out and t evicts from the least recently released bucket.
 */
class g_2(variant: Int) {
  @JvmField var d: Any? = HashSet<Any?>()
  @JvmField var e: Any? = Buckets()

  /** The pooled bitmap of exactly size bytes, erased, or null if none or not reusable. */
  fun k(size: Int): Bitmap? {
    val bitmap = (e as Buckets).get(size) ?: return null
    forget(bitmap)
    if (!r(bitmap)) return null
    bitmap.eraseColor(0)
    return bitmap
  }

  /** Removes and returns a bitmap from the least recently released bucket, or null when empty. */
  fun t(): Any? {
    val buckets = e as Buckets
    var bitmap: Bitmap? = null
    while (bitmap == null && buckets.head != null) {
      bitmap = buckets.removeOldest()
    }
    if (bitmap != null) forget(bitmap)
    return bitmap
  }

  private fun forget(bitmap: Bitmap) {
    synchronized(this) { (d as HashSet<*>).remove(bitmap) }
  }

  companion object {
    /** Whether a bitmap may be pooled and reused: not recycled and mutable. */
    @JvmStatic
    fun r(bitmap: Bitmap?): Boolean = bitmap != null && !bitmap.isRecycled && bitmap.isMutable
  }
}

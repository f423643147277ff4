/*
 * Hands out bitmaps taken from the pool by a key derived from size and config, reshaped in place
 * and wrapped in a closeable reference bound to the same pool.
 */
package bitmap

import android.graphics.Bitmap
import closeable.CloseableReferenceFactory
import handlers.ReferenceHandler
import imageutil.BitmapUtil
import pool.BitmapPool
import reference.CloseableReference

class ReusingBitmapFactory(
  val pool: BitmapPool?,
  val closeableRefFactory: CloseableReferenceFactory,
) : BitmapFactoryBase() {

  override fun getBitmap(
    width: Int,
    height: Int,
    bitmapConfig: Bitmap.Config,
  ): CloseableReference<Bitmap> {
    val key: Int = BitmapUtil.poolKey(width, height, bitmapConfig)
    val bitmap: Bitmap = pool!!.get(key) as Bitmap
    // Needs pool to be non-null; the reused bitmap must hold at least width*height*bytesPerPixel
    // bytes, e.g. 100x50 at 4 bytes needs 20000, otherwise check throws.
    check(
      bitmap.allocationByteCount >= width * height * BitmapUtil.bytesPerPixel(bitmapConfig),
    )
    bitmap.reconfigure(width, height, bitmapConfig)

    return CloseableReference.create(bitmap, pool, closeableRefFactory.dispatcher as ReferenceHandler)
  }
}

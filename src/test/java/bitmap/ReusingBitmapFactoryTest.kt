/*
 * Checks that ReusingBitmapFactory reuses a pooled bitmap, reconfigured to the requested size and
 * config. It must return that bitmap to the pool when its reference closes, and create a new
 * bitmap when the pool is empty.
 */
package bitmap

import android.graphics.Bitmap
import closeable.CloseableReferenceFactory
import extractor.TsSeeker
import handlers.ReferenceHandler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pool.PoolStatsTracker

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ReusingBitmapFactoryTest {
  @Test
  fun pooledBitmapIsReconfiguredAndGoesBackOnClose() {
    val pool = TsSeeker(100_000, object : PoolStatsTracker {})
    val factory = ReusingBitmapFactory(pool, CloseableReferenceFactory(ReferenceHandler {}))
    val pooled = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
    pool.release(pooled)
    val ref = factory.getBitmap(50, 100, Bitmap.Config.ARGB_8888)
    val bitmap = ref.get()
    assertSame(pooled, bitmap)
    assertEquals(listOf(50, 100, Bitmap.Config.ARGB_8888), listOf(bitmap.width, bitmap.height, bitmap.config))
    assertEquals(0, pool.maxBytes)
    ref.close()
    assertFalse(ref.isValid())
    // 20,000 is 50 × 100 pixels at 4 bytes each for ARGB_8888. 200 × 50 at 2 bytes for RGB_565 is
    // the same size, so the same bitmap serves the next request.
    assertEquals(20_000, pool.maxBytes)
    assertSame(pooled, factory.getBitmap(200, 50, Bitmap.Config.RGB_565).get())

    val fresh = factory.getBitmap(10, 10, Bitmap.Config.RGB_565).get()
    assertEquals(listOf(10, 10, Bitmap.Config.RGB_565), listOf(fresh.width, fresh.height, fresh.config))
  }
}

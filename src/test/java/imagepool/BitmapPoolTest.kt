/*
 * Tests BitmapPool in three areas: obtaining mutable bitmaps and recycling them on release,
 * shortening URIs for text, and create choosing between a proxy and an adapter built from a
 * component container.
 */
package imagepool

import adapters.ProviderAdapter
import android.graphics.Bitmap
import android.net.Uri
import components.ComponentContainer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import providers.ProviderMarker
import providers.ProviderProxy
import tags.ProviderTag
import targets.ProviderTarget

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class BitmapPoolTest {
  @Test
  fun obtainGivesNewBitmapAndReleaseRecyclesIt() {
    val pool = BitmapPool()
    val bitmap = pool.obtain(10, 20, Bitmap.Config.RGB_565)
    assertEquals(listOf(10, 20, Bitmap.Config.RGB_565, true), listOf(bitmap.width, bitmap.height, bitmap.config, bitmap.isMutable))
    pool.release(bitmap)
    // Release recycles the bitmap instead of keeping it for reuse.
    assertTrue(bitmap.isRecycled)
  }

  @Test
  fun truncateUriCutsAfter30Characters() {
    assertEquals("content://media/external/image...", BitmapPool.truncateUri(Uri.parse("content://media/external/images/media/42")))
    assertEquals("file:///a.png", BitmapPool.truncateUri(Uri.parse("file:///a.png")))
  }

  @Test
  fun createBuildsProxyForVariant4AndAdapterOtherwise() {
    val marker = object : ProviderMarker {}
    val provider = Any()
    // The container answers only ProviderMarker for getDeferred and ProviderTag for provider, and
    // null for anything else.
    val container = object : ComponentContainer {
      override fun getDeferred(type: Class<*>) = if (type == ProviderMarker::class.java) marker else null
      override fun provider(type: Class<*>) = if (type == ProviderTag::class.java) provider else null
    }
    // Variant 4 wraps the deferred marker in a proxy. The default variant gives an adapter for
    // ProviderTarget that holds the ProviderTag provider.
    assertSame(marker, (BitmapPool(4).create(container) as ProviderProxy).marker)
    val adapter = BitmapPool().create(container) as ProviderAdapter
    assertEquals(ProviderTarget::class.java, adapter.targetType)
    assertSame(provider, adapter.provider)
  }
}

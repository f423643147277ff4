/*
 * Tests three TypedHolder roles: JPEG bytes from a bitmap resource, a stream copy through a buffer
 * borrowed from LruBytePool, and reading length-marked integers. Input serves all three reader
 * interfaces from one byte list with a moving peek cursor, so consecutive reads see consecutive
 * bytes.
 */
package app.support

import android.graphics.Bitmap
import arraypool.LruBytePool
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.gms.internal.ads.zzacl
import extractor.PeekableInput
import options.Options
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import resource.Resource
import java.io.*

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class TypedHolderTest {
  @Test
  fun transcodeGivesJpegAtQuality100AndRecyclesResource() {
    val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)
    // The output must match a JPEG compress of the same bitmap at quality 100, byte for byte.
    bitmap.setPixels(IntArray(48) { it * 5_000_000 or (0xFF shl 24) }, 0, 8, 0, 0, 8, 6)
    var recycled = false
    val resource = object : Resource {
      override fun get() = bitmap
      override fun getSize() = 0
      override fun recycle() { recycled = true }
    }
    val bytes = TypedHolder(3).transcode(resource, Options()).get() as ByteArray
    val expected = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
    assertArrayEquals(expected, bytes)
    assertTrue(recycled)
  }

  @Test
  fun copyStreamUsesOnePooledBufferAndGivesItBack() {
    val pool = LruBytePool(65536)
    // Releasing the buffer first lets the test check that copyStream borrows that exact array.
    val buffer = ByteArray(16384).also { pool.release(it) }
    val data = ByteArray(40000) { (it * 7).toByte() }
    val reads = mutableListOf<Int>()
    val source = object : ByteArrayInputStream(data) {
      override fun read(b: ByteArray, off: Int, len: Int): Int {
        assertSame(buffer, b)
        reads += len
        return super.read(b, off, len)
      }
    }
    val dest = ByteArrayOutputStream()
    TypedHolder(pool).copyStream(source, dest)
    assertArrayEquals(data, dest.toByteArray())
    // 40,000 bytes arrive as 16,384 + 16,384 + 7,232, and a fourth read then finds the end. Each
    // read asks for the whole buffer.
    assertEquals(listOf(16384, 16384, 16384, 16384), reads)
    assertSame(buffer, pool.get(16384))

    // The get above took the buffer out, so it goes back in before the failing run.
    pool.release(buffer)
    val failing = object : OutputStream() { override fun write(b: Int) = throw IOException("full") }
    val error = runCatching { TypedHolder(pool).copyStream(ByteArrayInputStream(data), failing) }.exceptionOrNull()
    assertEquals("full", error?.message)
    // The buffer returns to the pool even though the write threw.
    assertEquals(16384, pool.currentBytes)
  }

  private class Input(vararg values: Int) : PeekableInput, ExtractorInput, zzacl {
    private val bytes = values.map { it.toByte() }
    private var peek = 0
    override fun peekFully(target: ByteArray, offset: Int, length: Int) {
      for (i in 0 until length) target[offset + i] = bytes[peek++]
    }
    override fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean) = true.also { peekFully(target, offset, length) }
    override fun g(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean) = peekFully(target, offset, length, allowEndOfInput)
  }

  @Test
  fun varintReadersDecodeLengthMarkedValues() {
    val readers = listOf<Pair<Int, (TypedHolder, Input) -> Long>>(
      6 to { h, i -> h.readVarint(i) }, 4 to { h, i -> h.readVarintFromInput(i) }, 7 to { h, i -> h.readVarintFromStream(i) })
    for ((type, read) in readers) {
      val holder = TypedHolder(type)
      val input = Input(0x81, 0x40, 0x02, 0x10, 0x00, 0x01, 0x02, 0x00)
      // 0x81 gives 1, 0x40 0x02 gives 2, 0x10 0x00 0x01 0x02 gives 0x0102, and a lone 0x00 gives
      // Long.MIN_VALUE. Each read starts where the last one stopped.
      assertEquals(listOf(1L, 2L, 0x0102L, Long.MIN_VALUE), List(4) { read(holder, input) })
      assertEquals(7, holder.arg)
    }
  }
}

/*
 * Tests TsSeeker in two roles. First, it seeks a PCR in hand-built 188-byte transport packets on
 * one PID. Second, its two-argument form serves as a size-keyed bitmap pool.
 */
package extractor

import android.graphics.Bitmap
import androidx.media3.common.util.TimestampAdjuster
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pool.PoolStatsTracker
import seek.ExtractorInput
import seek.SeekResult

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class TsSeekerTest {
  private val pid = 0x100

  /** A 188-byte packet of [packetPid], with a PCR of [seconds] when given. */
  private fun packet(seconds: Int?, packetPid: Int = pid) = ByteArray(188).also {
    // 0x47 is the sync byte. The 13-bit PID is split over bytes 1 and 2, so 0x100 gives 1 and 0.
    it[0] = 0x47; it[1] = (packetPid shr 8).toByte(); it[2] = packetPid.toByte()
    // 0x10 marks a packet with payload only, and 0x20 one with an adaptation field only.
    it[3] = if (seconds == null) 0x10 else 0x20
    if (seconds != null) {
      // The PCR base counts 90 kHz ticks, so 2 s gives 180000.
      val base = 90000L * seconds
      // Length 183 fills the rest of the packet (188 minus 5 bytes), and flag 0x10 says a PCR
      // follows.
      it[4] = 183.toByte(); it[5] = 0x10
      // Shifts 25, 17, 9 and 1 put the top 32 of the 33 base bits into bytes 6 to 9. The last bit
      // goes into the top bit of byte 10.
      for (i in 0..3) it[6 + i] = (base shr (25 - 8 * i)).toByte()
      it[10] = ((base and 1) shl 7).toByte()
    }
  }

  /**
   * The input reports position 1000, so positions in the result are 1000 plus an offset into data.
   * peekFully always copies from the start of data.
   */
  private fun seek(data: ByteArray, targetUs: Long, maxBytes: Int = 4096): SeekResult {
    val input = object : ExtractorInput {
      override fun getPosition() = 1000L
      override fun getLength() = 1000L + data.size
      override fun peekFully(target: ByteArray, offset: Int, length: Int) = System.arraycopy(data, 0, target, offset, length)
    }
    // MODE_NO_OFFSET converts ticks straight to microseconds: 90000 ticks become 1000000 us.
    return TsSeeker(pid, TimestampAdjuster(TimestampAdjuster.MODE_NO_OFFSET), maxBytes).seek(input, targetUs)
  }

  private fun SeekResult.triple() = Triple(type, timestampUs, position)

  @Test
  fun seekFindsPacketBeforeTarget() {
    // Packets at 3, 191, 379, 567, 755: 191 has no PCR, 379 is of another PID.
    val data = byteArrayOf(1, 2, 3) + packet(1) + packet(null) + packet(9, 0x101) + packet(2) + packet(3)
    // This is C.TIME_UNSET.
    val unset = Long.MIN_VALUE + 1
    // At 2.5 s the nearest earlier PCR is the 2 s packet at offset 567, giving 1567. The 9 s PCR
    // on PID 0x101 is skipped.
    assertEquals(Triple(0, unset, 1567L), seek(data, 2_500_000).triple())
    assertEquals(Triple(0, unset, 1755L), seek(data, 3_050_000).triple())
    // The target lies before the first PCR, so the result carries that PCR (1 s) and the input's
    // own position.
    assertEquals(Triple(-1, 1_000_000L, 1000L), seek(data, 500_000).triple())
    // The target lies past every PCR, so the result carries the last PCR (3 s) and the end of the
    // last whole packet scanned: 3 + 5 × 188 = 943.
    assertEquals(Triple(-2, 3_000_000L, 1943L), seek(data, 10_000_000).triple())
    // With 500 bytes, only the packets at 3 and 191 fit whole. The scan ends at 379 with 1 s as
    // the last PCR.
    assertEquals(Triple(-2, 1_000_000L, 1379L), seek(data, 10_000_000, 500).triple())
    // No packet carries a PCR on PID 0x100, so NONE is returned.
    assertSame(SeekResult.NONE, seek(packet(null) + packet(4, 0x101), 1_000_000))
  }

  @Test
  fun poolKeepsBitmapsBySizeAndEvictsOldest() {
    val pool = TsSeeker(150, object : PoolStatsTracker {})
    // An ALPHA_8 bitmap one pixel wide takes exactly bytes bytes.
    fun bitmap(bytes: Int) = Bitmap.createBitmap(1, bytes, Bitmap.Config.ALPHA_8)
    val a = bitmap(100)
    val b = bitmap(80)
    // A 200-byte bitmap is not kept, since the held byte count stays 0.
    pool.release(bitmap(200))
    assertEquals(0, pool.maxBytes)
    pool.release(a)
    assertSame(a, pool.get(100))
    assertEquals(0, pool.maxBytes)
    val fresh = pool.get(100) as Bitmap
    assertNotSame(a, fresh)
    assertEquals(listOf(1, 100, Bitmap.Config.ALPHA_8), listOf(fresh.width, fresh.height, fresh.config))
    pool.release(a)
    pool.release(b)
    // 100 + 80 bytes are held together.
    assertEquals(180, pool.maxBytes)
    // get(100) now returns a fresh bitmap and the count drops to 80: the older bitmap a was
    // dropped, while b is still kept.
    assertNotSame(a, pool.get(100))
    assertEquals(80, pool.maxBytes)
    assertSame(b, pool.get(80))
    assertEquals(0, pool.maxBytes)
  }
}

/*
 * Serves several unrelated roles through four untyped fields whose meaning depends on the
 * constructor used: a transport-stream seeker (pool holds a TimestampAdjuster, reusableBuffer a
 * ParsableByteArray), a byte-counted bitmap pool (pool holds a g_2, maxBytes tracks pooled bytes
 * against the maxSize cap) and a typeface applier (reusableBuffer holds a d0_2, pool a
 * WeakReference to a TextView, maxSize a weight, maxBytes style flags). Each method casts the
 * fields to the types its matching constructor stored, so a method must only be called on an
 * instance built by that constructor, or the casts throw ClassCastException.
 */
package extractor

import seek.ExtractorInput
import seek.SeekResult
import seek.Seeker
import pool.BitmapPool
import pool.PoolEntry
import pool.PoolStatsTracker
import imageutil.BitmapUtil
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.widget.TextView
import androidx.appcompat.widget.c0_2
import androidx.appcompat.widget.d0_2
import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.zzait
import com.google.android.gms.internal.auth.g_2
import buckets.Buckets
import pooled.PooledItem
import runnables.TaggedRunnable
import ui.TypefaceTask
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.LinkedList
import kotlin.math.min

class TsSeeker : Seeker, BitmapPool {
  constructor(maxSize: Int, timestampAdjuster: TimestampAdjuster, maxBytes: Int) {
    this.maxSize = maxSize
    this.pool = timestampAdjuster
    this.maxBytes = maxBytes
    this.reusableBuffer = ParsableByteArray()
  }

  /**
   * The sizes must satisfy keyframes*2 == times*3, e.g. 3 keyframe values to 2 time values; the
   * Long math keeps large sizes from overflowing.
   */
  constructor(firstTimestampUs: Int, keyframePositionsUs: FloatArray, timesUs: FloatArray, durationUs: Int) {
    this.maxSize = firstTimestampUs
    Assertions.checkArgument(keyframePositionsUs.size * 2L == timesUs.size * 3L)
    this.pool = keyframePositionsUs
    this.reusableBuffer = timesUs
    this.maxBytes = durationUs
  }

  constructor(view: d0_2, maxSize: Int, maxBytes: Int, viewRef: WeakReference<*>) {
    this.reusableBuffer = view
    this.maxSize = maxSize
    this.maxBytes = maxBytes
    this.pool = viewRef
  }

  /**
   * Bitmap-pool setup: maxBytes starts at 0 and grows only as release enqueues bitmaps.
   */
  constructor(maxSize: Int, stats: PoolStatsTracker) {
    this.pool = g_2(21)
    this.maxSize = maxSize
    this.reusableBuffer = stats
  }

  /**
   * Variant 4 allocates a PooledItem array and any other value a zzait array; maxSize is left at
   * 0.
   */
  constructor(capacity: Int, variant: Int) {
    when (variant) {
      4 -> {
        this.pool = arrayOfNulls<PooledItem>(capacity)
        this.maxBytes = 0
      }
      else -> {
        this.pool = arrayOfNulls<zzait>(capacity)
        this.maxBytes = 0
      }
    }
  }

  // Scans the buffered TS packets for the timestamp closest to the target.
  override fun seek(input: ExtractorInput, startTimeUs: Long): SeekResult {
    val startPosition = input.getPosition()
    // The search window is at most maxBytes and never runs past the end of the input.
    val maxBytesToSearch = min(maxBytes.toLong(), input.getLength() - startPosition).toInt()
    val buffer: ParsableByteArray = reusableBuffer as ParsableByteArray
    buffer.reset(maxBytesToSearch)
    input.peekFully(buffer.data, 0, maxBytesToSearch)
    val searchLimit = buffer.limit()

    var nearestPrecedingTimestampUs = C.TIME_UNSET
    var nearestPrecedingPacketOffset = C.INDEX_UNSET.toInt()
    var lastAbsoluteOffsetUs = -1L

    // 188 is the fixed TS packet length, so less than one full packet left ends the scan.
    while (buffer.bytesLeft() >= 188) {
      val data = buffer.data

      // Advance to the next sync byte.
      var syncByteOffset = buffer.position
      // 71 is the TS sync byte 0x47.
      while (syncByteOffset < searchLimit && data[syncByteOffset] != 71.toByte()) {
        syncByteOffset++
      }

      val packetEndOffset = syncByteOffset + 188
      // A packet cut off by the window end is not parsed.
      if (packetEndOffset > searchLimit) {
        break
      }

      // Packets without a usable timestamp return C.TIME_UNSET and are only stepped over.
      val pcrValue = c_2.B(buffer, syncByteOffset, this.maxSize)
      if (pcrValue != C.TIME_UNSET) {
        val startOffsetUs = (pool as TimestampAdjuster).adjustTsTimestamp(pcrValue)

        // Overshoot: with no earlier timestamp the caller gets the found time to retry from,
        // otherwise the position of the last packet that preceded the target.
        if (startOffsetUs > startTimeUs) {
          return if (nearestPrecedingTimestampUs == C.TIME_UNSET) {
            SeekResult(-1, startOffsetUs, startPosition)
          } else {
            SeekResult(0, C.TIME_UNSET, startPosition + lastAbsoluteOffsetUs)
          }
        } else if (startOffsetUs + 100000 > startTimeUs) {
          return SeekResult(0, C.TIME_UNSET, startPosition + syncByteOffset)
        } else {
          nearestPrecedingTimestampUs = startOffsetUs
          lastAbsoluteOffsetUs = syncByteOffset.toLong()
        }
      }

      nearestPrecedingPacketOffset = packetEndOffset
      buffer.setPosition(packetEndOffset)
    }

    // All timestamps fell before the target: report the latest one and the offset just past the
    // last scanned packet.
    return if (nearestPrecedingTimestampUs != C.TIME_UNSET) {
      SeekResult(-2, nearestPrecedingTimestampUs, startPosition + nearestPrecedingPacketOffset)
    } else {
      SeekResult.NONE
    }
  }

  fun postOnMainThread() {
    val handler = Handler(Looper.getMainLooper())
    handler.post(TaggedRunnable(this, 1))
  }

  fun applyTypeface(tf: Typeface?) {
    var typeface = tf
    // On API 28+ a weight other than -1 rebuilds the typeface, with italic taken from bit 0x2 of
    // maxBytes.
    if (Build.VERSION.SDK_INT >= 28) {
      val maxWeight = this.maxSize
      if (maxWeight != -1) {
        val italic = (maxBytes and 0x2) != 0
        typeface = c0_2.a(typeface, maxWeight, italic)
      }
    }
    val textHelper: d0_2 = this.reusableBuffer as d0_2
    val textViewWeakReference = this.pool as WeakReference<*>
    // Nothing happens unless the helper's flag m is set; the chosen typeface is stored on the
    // helper either way.
    if (textHelper.m) {
      textHelper.l = typeface
      val textView = textViewWeakReference.get() as TextView?
      if (textView != null) {
        // An attached view gets the change posted to its own queue; a detached one is updated
        // directly.
        if (textView.isAttachedToWindow) {
          val style = textHelper.j
          textView.post(TypefaceTask(textView, typeface, style, 2))
        } else {
          textView.setTypeface(typeface, textHelper.j)
        }
      }
    }
  }

  var pool: Any? = null
  var maxSize: Int = 0
  var maxBytes: Int = 0
  var reusableBuffer: Any? = null

  override fun get(size: Int): Any? {
    synchronized(this) {
      // Evicts from the pool until the counted bytes are down to maxSize or the pool empties.
      if (maxBytes > maxSize) {
        synchronized(this) {
          while (maxBytes > maxSize) {
            val bitmapToRecycle: Bitmap = ((pool as g_2).t() as Bitmap?) ?: break
            val bitmapByteCount: Int = BitmapUtil.byteCount(bitmapToRecycle)
            maxBytes -= bitmapByteCount
          }
        }
      }

      // A miss creates a 1 x size ALPHA_8 bitmap, at one byte per pixel size bytes, which was
      // never counted in maxBytes.
      val cachedBitmap: Bitmap? = (pool as g_2).k(size)
      if (cachedBitmap == null) {
        return Bitmap.createBitmap(1, size, Bitmap.Config.ALPHA_8)
      }

      val bitmapByteCount: Int = BitmapUtil.byteCount(cachedBitmap)
      // A bitmap leaving the pool no longer counts toward the pooled bytes.
      maxBytes -= bitmapByteCount
      return cachedBitmap
    }
  }

  override fun onSeekFinished() {
    val buffer: ParsableByteArray = this.reusableBuffer as ParsableByteArray
    buffer.reset(Util.EMPTY_BYTE_ARRAY)
  }

  override fun release(value: Any?) {
    val bitmap: Bitmap = value as Bitmap
    val bitmapByteCount: Int = BitmapUtil.byteCount(bitmap)
    // Bitmaps bigger than the whole cap are dropped rather than pooled.
    if (bitmapByteCount > maxSize) {
      return
    }

    val bitmapPool: g_2 = (pool as g_2)
    var shouldEnqueue: Boolean = false
    if (g_2.r(bitmap)) {
      synchronized(bitmapPool) {
        @Suppress("UNCHECKED_CAST")
        shouldEnqueue = (bitmapPool.d as HashSet<Any?>).add(bitmap)
      }
      if (shouldEnqueue) {
        val poolEntry: Buckets = bitmapPool.e as Buckets
        val byteCount: Int = BitmapUtil.byteCount(bitmap)
        synchronized(poolEntry) {
          @Suppress("UNCHECKED_CAST")
          val bucketMap = poolEntry.bucketMap as SparseArray<Any?>
          // Bitmaps are bucketed by exact byte count, one queue per size, created on first use.
          var entry: PoolEntry? = bucketMap.get(byteCount) as PoolEntry?
          if (entry == null) {
            val bitmapQueue = LinkedList<Bitmap>()
            val newEntry: PoolEntry = PoolEntry()
            newEntry.next = null
            newEntry.size = byteCount
            newEntry.bitmaps = bitmapQueue
            newEntry.previous = null
            bucketMap.put(byteCount, newEntry)
            entry = newEntry
          }
          entry.bitmaps.addLast(bitmap)

          // The bucket just added to is moved to the tail of the bucket list, so head holds the
          // bucket used longest ago.
          if (poolEntry.tail as PoolEntry? !== entry) {
            poolEntry.detach(entry)
            val tail: PoolEntry? = poolEntry.tail as PoolEntry?
            if (tail == null) {
              poolEntry.tail = entry
              poolEntry.head = entry
            } else {
              entry.previous = tail
              tail.next = entry
              poolEntry.tail = entry
            }
          }
        }
      }
    }

    // Only enqueued bitmaps are counted, e.g. releasing a 400-byte bitmap under a 1000-byte cap
    // raises maxBytes from 0 to 400.
    if (shouldEnqueue) synchronized(this@TsSeeker) {
      maxBytes += bitmapByteCount
    }
  }
}

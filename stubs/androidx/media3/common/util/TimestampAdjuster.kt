// Stand-in for AndroidX Media3's TimestampAdjuster: working 90 kHz PTS to microsecond conversion with offset.
package androidx.media3.common.util

import androidx.media3.common.C

/**
 * Offsets timestamps so that the first adjusted one equals [firstSampleTimestampUs] (MODE_NO_OFFSET
 * keeps them), and unwraps 33-bit MPEG-TS timestamps.
 */
class TimestampAdjuster(private val firstSampleTimestampUs: Long) {
    private var timestampOffsetUs = if (firstSampleTimestampUs == MODE_NO_OFFSET) 0L else C.TIME_UNSET
    private var lastUnadjustedTimestampUs = C.TIME_UNSET

    /** Converts a 90 kHz PTS to microseconds, picking the wrap closest to the last timestamp, then offsets it. */
    @Synchronized
    fun adjustTsTimestamp(pts90Khz: Long): Long {
        if (pts90Khz == C.TIME_UNSET) return C.TIME_UNSET
        var pts = pts90Khz
        if (lastUnadjustedTimestampUs != C.TIME_UNSET) {
            val lastPts = lastUnadjustedTimestampUs * 90000 / C.MICROS_PER_SECOND
            val closestWrapCount = (lastPts + MAX_PTS_PLUS_ONE / 2) / MAX_PTS_PLUS_ONE
            val ptsWrapBelow = pts + MAX_PTS_PLUS_ONE * (closestWrapCount - 1)
            val ptsWrapAbove = pts + MAX_PTS_PLUS_ONE * closestWrapCount
            pts = if (Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)) ptsWrapBelow else ptsWrapAbove
        }
        return adjustSampleTimestamp(pts * C.MICROS_PER_SECOND / 90000)
    }

    /** The first timestamp seen fixes the offset; every timestamp gets it added. */
    @Synchronized
    fun adjustSampleTimestamp(timeUs: Long): Long {
        if (timeUs == C.TIME_UNSET) return C.TIME_UNSET
        if (timestampOffsetUs == C.TIME_UNSET) timestampOffsetUs = firstSampleTimestampUs - timeUs
        lastUnadjustedTimestampUs = timeUs
        return timeUs + timestampOffsetUs
    }

    companion object {
        const val MODE_NO_OFFSET = Long.MAX_VALUE - 1
        private const val MAX_PTS_PLUS_ONE = 0x200000000L
    }
}

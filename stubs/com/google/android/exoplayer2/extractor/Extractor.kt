// Stand-in for ExoPlayer 2 (extractor): only the members this app calls.
package com.google.android.exoplayer2.extractor

import androidx.media3.common.C
import androidx.media3.common.util.Util
import java.io.IOException

interface ExtractorInput {
    /** Copies the next bytes into target without moving the read position. */
    @Throws(IOException::class)
    fun peekFully(target: ByteArray, offset: Int, length: Int)
}

class BinarySearchSeeker {
    fun interface SeekTimestampConverter {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

class FlacStreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long) {
    /** The sample at a time, clamped to the stream's samples. */
    fun getSampleNumber(timeUs: Long): Long =
        Util.constrainValue(timeUs * sampleRate / C.MICROS_PER_SECOND, 0L, totalSamples - 1)
}

// Stand-in for ExoPlayer 2's MediaChunkIterator: only the members this app calls.
package com.google.android.exoplayer2.source.chunk

import com.google.android.exoplayer2.upstream.DataSpec

interface MediaChunkIterator {
    fun isEnded(): Boolean
    fun next(): Boolean
    fun getDataSpec(): DataSpec
    fun getChunkStartTimeUs(): Long
    fun getChunkEndTimeUs(): Long
    fun reset()
}

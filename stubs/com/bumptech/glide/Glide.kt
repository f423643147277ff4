// Stand-in for Glide (com.bumptech.glide) and the MPEG-TS PCR reader kept under its short names:
// only the members this app calls.
package com.bumptech.glide

import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray

object c_2 {
    /**
     * Reads the PCR of the 188-byte TS packet at [startOfPacket] when its PID is [pcrPid], in 90 kHz
     * units; C.TIME_UNSET when the packet has no PCR, another PID or a transport error.
     */
    @JvmStatic
    fun B(packet: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
        val data = packet.data
        val limit = packet.limit()
        if (limit - startOfPacket < 5) return C.TIME_UNSET
        val header = ((data[startOfPacket].toInt() and 0xFF) shl 24) or
            ((data[startOfPacket + 1].toInt() and 0xFF) shl 16) or
            ((data[startOfPacket + 2].toInt() and 0xFF) shl 8) or
            (data[startOfPacket + 3].toInt() and 0xFF)
        if (header and 0x800000 != 0) return C.TIME_UNSET
        if ((header and 0x1FFF00) shr 8 != pcrPid) return C.TIME_UNSET
        if (header and 0x20 == 0) return C.TIME_UNSET
        val adaptationFieldLength = data[startOfPacket + 4].toInt() and 0xFF
        val flagsOffset = startOfPacket + 5
        if (adaptationFieldLength < 7 || limit - flagsOffset < 7) return C.TIME_UNSET
        if (data[flagsOffset].toInt() and 0x10 == 0) return C.TIME_UNSET
        fun byteAt(i: Int) = data[flagsOffset + 1 + i].toLong() and 0xFF
        return (byteAt(0) shl 25) or (byteAt(1) shl 17) or (byteAt(2) shl 9) or (byteAt(3) shl 1) or (byteAt(4) shr 7)
    }

    /** Glide's main-thread initialisation check; nothing to set up here. */
    @JvmStatic
    fun t() {}
}

/** Request manager; callers only lock on it. */
class o

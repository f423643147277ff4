// Stand-in for ExoPlayer 2 (media sources): plain holders with the members this app calls.
package com.google.android.exoplayer2.source

import com.google.android.exoplayer2.extractor.SeekMap

/** Identifies a period, and within it an ad (adGroupIndex -1 for content). */
open class MediaPeriodId(
    @JvmField val periodUid: Any,
    @JvmField val adGroupIndex: Int,
    @JvmField val adIndexInAdGroup: Int,
    @JvmField val windowSequenceNumber: Long,
) {
    constructor(periodUid: Any) : this(periodUid, -1, -1, -1)

    fun isAd(): Boolean = adGroupIndex != -1

    override fun equals(other: Any?): Boolean = other is MediaPeriodId && periodUid == other.periodUid &&
        adGroupIndex == other.adGroupIndex && adIndexInAdGroup == other.adIndexInAdGroup &&
        windowSequenceNumber == other.windowSequenceNumber

    override fun hashCode(): Int = ((periodUid.hashCode() * 31 + adGroupIndex) * 31 + adIndexInAdGroup) * 31 + windowSequenceNumber.toInt()
}

interface MediaSource {
    class MediaPeriodId(periodUid: Any, adGroupIndex: Int, adIndexInAdGroup: Int, windowSequenceNumber: Long) :
        com.google.android.exoplayer2.source.MediaPeriodId(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber) {
        constructor(periodUid: Any) : this(periodUid, -1, -1, -1)
    }
}

class MediaLoadData

interface MediaSourceEventListener {
    fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {}

    class EventDispatcher(@JvmField val windowIndex: Int, @JvmField val mediaPeriodId: MediaSource.MediaPeriodId?) {
        companion object {
            @JvmStatic fun e(dispatcher: EventDispatcher, listener: MediaSourceEventListener, mediaLoadData: MediaLoadData) {
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData)
            }
        }
    }
}

/** A progressive media period: A seek map, t ICY headers, B duration, C live, D data type, i listener. */
class K_2(@JvmField val i: Listener) {
    interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    @JvmField var A: SeekMap? = null
    @JvmField var t: Any? = null
    @JvmField var B = 0L
    @JvmField var C = false
    @JvmField var D = 1
    @JvmField var H = false
    @JvmField var x = false

    /** Finishes preparation once tracks are known: none in this stand-in. */
    fun e() {}
}

// Stand-in for AndroidX Media3 (common): only the members this app calls.
package androidx.media3.common

import android.net.Uri
import android.view.View
import android.view.ViewGroup

object C {
    const val TIME_END_OF_SOURCE = Long.MIN_VALUE
    const val TIME_UNSET = Long.MIN_VALUE + 1
    const val INDEX_UNSET = -1
    const val LENGTH_UNSET = -1
    const val MICROS_PER_SECOND = 1_000_000L
}

class AdOverlayInfo(@JvmField val view: View, @JvmField val purpose: Int, @JvmField val reasonDetail: String?)

interface AdViewProvider {
    fun getAdViewGroup(): ViewGroup?
    fun getAdOverlayInfos(): List<AdOverlayInfo> = emptyList()
}

class AudioAttributes

class FlagSet

class Format(@JvmField val sampleMimeType: String?)

data class MediaItem(@JvmField val uri: Uri?)

object MimeTypes {
    /** Track type of a MIME type by its top-level type: 1 audio, 2 video, 3 text, 4 image, -1 unknown. */
    @JvmStatic
    fun getTrackType(mimeType: String?): Int = when (mimeType?.substringBefore('/')) {
        "audio" -> 1
        "video" -> 2
        "text" -> 3
        "image" -> 4
        else -> -1
    }
}

interface Player {
    val currentTimeline: Timeline
    val currentPeriodIndex: Int
    val isPlayingAd: Boolean
    val currentAdGroupIndex: Int
    val currentAdIndexInAdGroup: Int
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    interface Listener {
        fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    }
}

abstract class SimpleBasePlayer {
    companion object {
        /** Applies a finished pending operation's state: nothing to do in this stand-in. */
        @JvmStatic fun p(player: SimpleBasePlayer, pendingOperation: Any?) {}
        /** Sends the flagged events to a listener: this stand-in has none to send. */
        @JvmStatic fun s(player: SimpleBasePlayer, listener: Player.Listener, flags: FlagSet) {}
    }
}

/** The base class is the empty timeline. */
open class Timeline {
    open fun isEmpty(): Boolean = true
    open fun getIndexOfPeriod(uid: Any?): Int = C.INDEX_UNSET
    open fun getUidOfPeriod(periodIndex: Int): Any = throw IndexOutOfBoundsException(periodIndex)
    open fun getPeriodByUid(periodUid: Any, period: Period): Period = period

    class Period {
        @JvmField var positionInWindowUs = 0L
    }
}

class TrackGroup(vararg formats: Format) {
    @JvmField val length = formats.size
}

class VideoFrameProcessingException(message: String?, cause: Throwable?) : Exception(message, cause)

class VideoSize(@JvmField val width: Int, @JvmField val height: Int)

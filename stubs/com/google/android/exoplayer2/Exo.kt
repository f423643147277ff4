// Stand-in for ExoPlayer 2 (core): player constants, listener, media item and the internals this app reaches.
package com.google.android.exoplayer2

import android.net.Uri
import android.os.Handler
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

typealias Timeline = androidx.media3.common.Timeline

typealias Format = androidx.media3.common.Format

interface Player {
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPlayerError(error: PlaybackException) {}
        fun onMetadata(metadata: Metadata) {}
        fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
        fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
        fun onCues(cueGroup: CueGroup) {}
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
        const val TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1
    }
}

open class PlaybackException(message: String?, cause: Throwable?, @JvmField val errorCode: Int) : Exception(message, cause) {
    val errorCodeName: String
        get() = getErrorCodeName(errorCode)

    companion object {
        @JvmStatic
        fun getErrorCodeName(errorCode: Int): String = when (errorCode) {
            1000 -> "ERROR_CODE_UNSPECIFIED"
            2000 -> "ERROR_CODE_IO_UNSPECIFIED"
            2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
            2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS"
            else -> "invalid error code"
        }
    }
}

class MediaItem(@JvmField val uri: Uri) {
    companion object {
        @JvmStatic fun fromUri(uri: String) = MediaItem(Uri.parse(uri))
    }
}

class MediaMetadata

abstract class SimpleBasePlayer {
    companion object {
        /** Applies a finished pending operation's state: nothing to do in this stand-in. */
        @JvmStatic fun n(player: SimpleBasePlayer, pendingOperation: Any?) {}
    }
}

/** Playback info snapshot: a timeline, b period id, d requested content position, r position. */
class PlaybackInfo(@JvmField val a: Timeline, @JvmField val b: MediaPeriodId, @JvmField val d: Long, @JvmField val r: Long)

class ExoPlayerImplInternal {
    class PlaybackInfoUpdate(@JvmField var playbackInfo: PlaybackInfo) {
        @JvmField var operationAcks = 0
        @JvmField var positionDiscontinuity = false
        @JvmField var discontinuityReason = 0
        @JvmField var hasPlayWhenReadyChangeReason = false
        @JvmField var playWhenReadyChangeReason = 0
    }
}

/** The player internals reached by the posted tasks. */
class F_2(@JvmField var u0: PlaybackInfo) {
    @JvmField var G = 0
    @JvmField var H = 0
    @JvmField var I = false
    @JvmField var J = 0
    @JvmField var v0 = 0
    @JvmField var w0 = 0L
    @JvmField val n: MutableList<E_2> = ArrayList()
    @JvmField val m = androidx.media3.common.Timeline.Period()
    @JvmField var P = MediaMetadata()
    /** The window position of the discontinuity the last update reported, null when none. */
    @JvmField var discontinuityPositionUs: Long? = null

    /** Applies a new playback info and tells listeners: this stand-in only keeps it and the discontinuity. */
    fun x(
        playbackInfo: PlaybackInfo, timelineChangeReason: Int, playWhenReadyChangeReason: Int,
        positionDiscontinuity: Boolean, positionDiscontinuityReason: Int, discontinuityWindowStartPositionUs: Long,
        ignored: Int, repeatCurrentMediaItem: Boolean,
    ) {
        u0 = playbackInfo
        discontinuityPositionUs = if (positionDiscontinuity) discontinuityWindowStartPositionUs else null
    }
}

/** A media source holder snapshot: its uid and current timeline. */
class E_2(@JvmField val a: Any, @JvmField var b: Timeline)

/** A playlist timeline over its child timelines [g]. */
class n0_2(@JvmField val g: Array<Timeline>) : Timeline() {
    override fun isEmpty(): Boolean = g.all { it.isEmpty() }
}

/** The player's component listener. */
class B_2(@JvmField val c: F_2) {
    /** The last command run; the real one updates the player's play-when-ready with it. */
    @JvmField var playerCommand: Int? = null

    fun executePlayerCommand(playerCommand: Int) { this.playerCommand = playerCommand }
}

/** Audio focus manager: [c] the player control, [d] the audio attributes, [e] the focus state. */
class c_2(@JvmField var c: B_2?, @JvmField var d: AudioAttributes?) {
    @JvmField var e = 0

    fun c(audioFocusState: Int) { e = audioFocusState }

    fun a() { e = 0 }
}

/** Audio focus change listener of the manager [c]. */
class b_2(@JvmField val c: c_2)

class MediaSourceList(@JvmField val h: com.google.android.exoplayer2.analytics.AnalyticsCollector)

class b0_2(@JvmField val d: MediaSourceList)

class V_2(@JvmField val c: com.google.android.exoplayer2.analytics.AnalyticsCollector)

class w0_2(@JvmField val b: Handler)

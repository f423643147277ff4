@file:JvmName("PlaybackControls")

package app.stream

import android.app.Service
import com.bridenix.RadioPlayerService
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.ThreeValueTask
import android.support.v4.media.session.r_2

/**
 * Starts a probed station on the main thread: the player is created on first use, the station's
 * item is set and prepared, the media session is activated, and with [isAutoPlay] audio focus is
 * requested (its follow-up tasks start playing).
 */
internal fun startPlaybackJob(
    service: RadioPlayerService,
    stationName: String,
    artworkUrl: String?,
    streamUrl: String,
    isAutoPlay: Boolean
) {
    val player = service.player ?: ExoPlayer.Builder(service).build().also {
        it.addListener(service)
        service.player = it
        // Registers the route callback so route volume changes reach JS.
        service.lazyNotifier.value
    }
    service.albumArtUri = artworkUrl ?: ""
    service.lastArtist = null
    service.lastTrack = null
    ThreeValueTask(service, stationName, streamUrl, 7).run()
    player.prepare()

    val session = service.mediaSession ?: r_2(service, "RadioPlayerService").also { service.mediaSession = it }
    session.b(true)

    if (isAutoPlay) {
        service.requestAudioFocus()
    }
}

/** A stream that failed the probe is not played; its error goes to JS. */
internal fun reportProbeResult(service: RadioPlayerService, result: ValidationResult) {
    service.callback.callbackError(result.error ?: "Invalid stream (${result.format})")
}

/** Plays the prepared station; the service holds audio focus from here on. */
fun RadioPlayerService.resumePlayback() {
    val player = player ?: return
    hasAudioFocus = true
    player.play()
    notifyStateChanged()
}

fun RadioPlayerService.pausePlayback() {
    val player = player ?: return
    player.pause()
    notifyStateChanged()
}

/** Stops the player (it reports the idle state itself), deactivates the session, drops the notification. */
fun RadioPlayerService.stopPlayback() {
    hasAudioFocus = false
    mediaSession?.b(false)
    stopForeground(Service.STOP_FOREGROUND_REMOVE)
    player?.stop()
}

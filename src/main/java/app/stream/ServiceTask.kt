package app.stream

import com.bridenix.RadioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Main-thread step of the service, selected by [kind]: 1 and 2 follow a focus request (start
 * playing and tell JS, show the notification), 6 and 8 are the cleanups posted by onDestroy, 9 is the
 * buffering timeout.
 */
class ServiceTask(private val service: RadioPlayerService, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                service.resumePlayback()
                service.callback.callbackPlay()
            }
            2 -> service.startPlaybackNotification(
                service.lastArtist ?: service.currentRadio,
                service.lastTrack ?: ""
            )
            6 -> {
                // Releases the player and the audio effects.
                service.player?.let {
                    it.removeListener(service)
                    it.release()
                }
                service.player = null
                service.equalizer?.release()
                service.equalizer = null
                service.bassBoost?.release()
                service.bassBoost = null
            }
            8 -> {
                // Ends the media session and drops the receiver, the route callback and the
                // background scope.
                service.mediaSession?.b(false)
                service.mediaSession = null
                service.notificationReceiver?.let { service.unregisterReceiver(it) }
                service.notificationReceiver = null
                if (service.lazyNotifier.isInitialized()) {
                    ServiceInitializer.mediaRouter(service)
                        .removeCallback(service.lazyNotifier.value as ServiceRouteCallback)
                }
                if (service.lazyBackground.isInitialized()) {
                    (service.lazyBackground.value as CoroutineScope).cancel()
                }
            }
            9 -> {
                // Still buffering after 30 s: playback stops and JS is told.
                service.pendingTimeout = null
                service.stopPlayback()
                service.callback.callbackStop()
            }
        }
    }
}

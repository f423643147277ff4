package app.stream

import com.bridenix.RadioPlayerService

/** UI-thread action on the service; kind 7 tells JS that playback paused on a focus loss. */
class ServiceAction(private val service: RadioPlayerService, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> service.callback.callbackPause()
        }
    }
}

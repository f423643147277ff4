package app.stream

import android.content.Context
import android.media.AudioManager
import android.media.MediaRouter
import com.bridenix.RadioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates the values of the service's lazies: kind 0 the AudioManager, kind 1 the background
 * scope the stream probe runs in, kind 2 the route callback, registered with the MediaRouter.
 */
class ServiceInitializer(private val service: RadioPlayerService, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        1 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
        else -> ServiceRouteCallback(service).also {
            mediaRouter(service).addCallback(MediaRouter.ROUTE_TYPE_LIVE_AUDIO, it)
        }
    }

    companion object {
        fun mediaRouter(context: Context): MediaRouter =
            context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
    }
}

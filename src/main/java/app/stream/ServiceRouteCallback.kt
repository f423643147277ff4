/*
 * Passes route volume changes from the Android MediaRouter to the radio service's callback and
 * ignores every other route event. Each other override returns Unit, so routes being added,
 * removed, grouped, selected or changed have no effect here.
 */
package app.stream

import android.media.MediaRouter
import com.bridenix.RadioPlayerService

class ServiceRouteCallback(private val service: RadioPlayerService) : MediaRouter.Callback() {

    override fun onRouteAdded(router: MediaRouter, info: MediaRouter.RouteInfo) = Unit

    override fun onRouteChanged(router: MediaRouter, info: MediaRouter.RouteInfo) = Unit

    override fun onRouteGrouped(
        router: MediaRouter,
        info: MediaRouter.RouteInfo,
        group: MediaRouter.RouteGroup,
        index: Int
    ) = Unit

    override fun onRouteRemoved(router: MediaRouter, info: MediaRouter.RouteInfo) = Unit

    override fun onRouteSelected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) = Unit

    override fun onRouteUngrouped(
        router: MediaRouter,
        info: MediaRouter.RouteInfo,
        group: MediaRouter.RouteGroup
    ) = Unit

    override fun onRouteUnselected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) = Unit

    /**
     * The route's current volume is passed on as it is, with no scaling, each time the router
     * reports a change on any route.
     */
    override fun onRouteVolumeChanged(router: MediaRouter, info: MediaRouter.RouteInfo) =
        service.callback.callbackVolume(info.volume)
}

// Stand-in for ExoPlayer 2 (ads media sources): plain holders with the members this app calls.
package com.google.android.exoplayer2.source.ads

import com.google.android.exoplayer2.Timeline
import java.io.IOException

typealias AdPlaybackState = androidx.media3.common.AdPlaybackState

interface AdsLoader {
    fun interface EventListener {
        fun onAdPlaybackState(adPlaybackState: AdPlaybackState)
    }

    fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int)
    fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException)
}

class AdsMediaSource(@JvmField val adsLoader: AdsLoader)

/** An ad prepare listener of the ads media source [b]. */
class d_2(@JvmField val b: AdsMediaSource)

/** The ads loader's component listener: b stopped, c its event listener. */
class e_2(@JvmField val c: AdsLoader.EventListener) {
    @JvmField var b = false
}

class ServerSideAdInsertionMediaSource {
    companion object {
        /** Applies new ad playback states and a new content timeline: nothing to refresh here. */
        @JvmStatic fun a(source: ServerSideAdInsertionMediaSource, adPlaybackStates: Any?, contentTimeline: Timeline) {}
    }
}

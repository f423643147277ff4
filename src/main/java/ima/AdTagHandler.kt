package ima

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import app.ads.EventDispatcher
import app.ads.dispatch.AdLoadError
import app.ads.dispatch.MediaTaskRunnable
import collect.InverseMap
import collect.TwoWayMap
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.BaseDisplayContainer
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import data.DataRequest

/** The ads of one ad tag (one ads id): their playback state, shared by every source with that id. */
class AdTagHandler(
  @JvmField val context: Context,
  @JvmField val configuration: Any?,
  @JvmField val sdkFactory: ImaSdkFactory,
  @JvmField val supportedMimeTypes: List<String>,
  @JvmField val adTagRequest: DataRequest,
  @JvmField val adsId: Any,
  adViewGroup: ViewGroup?,
) {
  @JvmField val eventListeners = ArrayList<EventDispatcher>()
  @JvmField val adDisplayContainer: BaseDisplayContainer = AdViewContainer(adViewGroup)
  @JvmField val adCallbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
  /** The IMA media info of each ad, both ways. */
  @JvmField val adMediaInfoMap = TwoWayMap<AdMediaInfo, AdPosition>()
  @JvmField var adPlaybackState: AdPlaybackState = AdPlaybackState.NONE
  @JvmField var adsManager: AdsManager? = null
  @JvmField var adsRequest: AdsRequest? = null
  /** The player while this handler is the active one. */
  @JvmField var adsSession: Player? = null
  @JvmField var lastVolumePercent = 0
  @JvmField var lastContentProgress: VideoProgressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY
  @JvmField var lastAdProgress: VideoProgressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY

  /** Makes the ads request for the tag, once. */
  fun prepareAds() {
    if (adsRequest != null) return
    adsRequest = sdkFactory.createAdsRequest().also { it.setAdTagUrl(adTagRequest.uri.toString()) }
  }

  fun activate(player: Player) {
    adsSession = player
  }

  fun deactivate() {
    adsSession = null
  }

  /** Hands the current state to every source's dispatcher that is not released. */
  fun updateAdPlaybackState() {
    for (listener in eventListeners) {
      if (!listener.released) listener.handler.post(MediaTaskRunnable(2, listener, adPlaybackState))
    }
  }

  /** Marks the ad as failed, tells the ad player callbacks, and hands on the new state. */
  fun handleAdPrepareError(adGroupIndex: Int, adIndexInAdGroup: Int) {
    val inverse = adMediaInfoMap.inverse ?: InverseMap(adMediaInfoMap).also { adMediaInfoMap.inverse = it }
    val mediaInfo = inverse.get(AdPosition(adGroupIndex, adIndexInAdGroup)) as AdMediaInfo?
    if (mediaInfo != null) {
      for (i in adCallbacks.indices) adCallbacks[i].onError(mediaInfo)
    }
    adPlaybackState = adPlaybackState.withAdLoadError(adGroupIndex, adIndexInAdGroup)
    updateAdPlaybackState()
  }

  /** Reports an unexpected failure in the named step to every source as an ad load error. */
  fun reportError(error: RuntimeException, step: String) {
    val message = "Internal error in $step"
    Log.e("AdTagLoader", message, error)
    val loadError = AdLoadError(RuntimeException(message, error))
    for (listener in ArrayList(eventListeners)) listener.sendEvent(loadError, adTagRequest)
  }
}

package app.ads

import android.os.Handler
import android.os.Looper
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Timeline
import app.ads.dispatch.LoadEventDispatcher
import app.ads.dispatch.PeriodId
import data.DataRequest
import java.util.concurrent.CopyOnWriteArrayList

/** Content played with ads: starts the ads loader for it, keeps the ad state and one entry per ad. */
class AdSourceManager(
  @JvmField val adsLoader: AdLoader,
  @JvmField val adTagRequest: DataRequest,
  @JvmField val adsId: Any,
  @JvmField val adViewProvider: AdViewProvider,
) {
  @Volatile @JvmField var released = false
  @JvmField var mainHandler: Handler? = null
  @JvmField var adPlaybackState: AdPlaybackState? = null
  /** One slot per ad group, each holding the entries of that group's ads. */
  @JvmField var mediaEntries: Array<Array<MediaEntry>?> = emptyArray()
  @JvmField var contentTimeline: Timeline? = null
  /** The content timeline and ad state last handed on, once both are known. */
  @JvmField var sourceInfo: Pair<Timeline, AdPlaybackState>? = null
  @JvmField val loadEventListeners = CopyOnWriteArrayList<LoadEventDispatcher.Listener>()
  private var eventDispatcher: EventDispatcher? = null

  /** Starts the ads on this thread's looper: the loader learns of this source on the main handler. */
  fun prepare() {
    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    mainHandler = handler
    val dispatcher = EventDispatcher(this, handler)
    eventDispatcher = dispatcher
    handler.post(AdOverlayTask(this, dispatcher, 1))
  }

  /** Stops the ads: nothing is posted or reported for this source afterwards. */
  fun release() {
    val dispatcher = eventDispatcher ?: return
    released = true
    dispatcher.released = true
    eventDispatcher = null
    mainHandler?.post(AdOverlayTask(this, dispatcher, 0))
  }

  fun createEventDispatcher(mediaPeriodId: PeriodId?) = LoadEventDispatcher(loadEventListeners, mediaPeriodId)

  /** Gives each ad entry that has no media item yet the one the ad playback state now names. */
  fun copyMediaEntriesIntoAdPlaybackState() {
    val state = adPlaybackState ?: return
    for (groupIndex in mediaEntries.indices) {
      val entries = mediaEntries[groupIndex] ?: continue
      val mediaItems = state.getAdGroup(groupIndex).mediaItems
      for (adIndex in entries.indices) {
        if (entries[adIndex].mediaItem == null && adIndex < mediaItems.size) {
          entries[adIndex].mediaItem = mediaItems[adIndex]
        }
      }
    }
  }

  fun sendAllMediaEntriesToMediaSession() = maybeUpdateSourceInfo()

  fun maybeUpdateSourceInfo() {
    val state = adPlaybackState
    val timeline = contentTimeline
    if (state != null && timeline != null) {
      sourceInfo = timeline to state
    }
  }
}

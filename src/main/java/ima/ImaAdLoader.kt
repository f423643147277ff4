package ima

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.ads.AdLoader
import app.ads.AdSourceManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/** Loads ads through IMA for sources with ads: one AdTagHandler per ads id, one player for all. */
class ImaAdLoader(
  @JvmField val context: Context,
  @JvmField val configuration: Any?,
  @JvmField val sdkFactory: ImaSdkFactory,
  @JvmField val supportedMimeTypes: List<String> = listOf("video/mp4", "video/webm", "application/x-mpegURL"),
) : AdLoader {
  @JvmField val handlersBySource = HashMap<AdSourceManager, AdTagHandler>()
  @JvmField val handlersByAdsId = HashMap<Any, AdTagHandler>()
  @JvmField var wasSetPlayerCalled = false
  /** The player given by setPlayer, taken over when the first source registers. */
  @JvmField var nextPlayer: Player? = null
  @JvmField var player: Player? = null
  @JvmField var activeHandler: AdTagHandler? = null

  @JvmField val playerListener: Player.Listener = object : Player.Listener {
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
      updateActiveHandler()
    }
  }

  /** Sets the player that will play the content and ads; must come before any source registers. */
  fun setPlayer(player: Player?) {
    nextPlayer = player
    wasSetPlayerCalled = true
  }

  /** Keeps the active handler while it still serves a source; otherwise the first one registered. */
  fun updateActiveHandler() {
    val current = activeHandler
    val next = when {
      player == null -> null
      current != null && handlersBySource.containsValue(current) -> current
      else -> handlersBySource.values.firstOrNull()
    }
    if (next !== current) {
      current?.deactivate()
      activeHandler = next
      next?.activate(player!!)
    }
  }
}

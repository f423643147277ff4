package analytics

import androidx.media3.common.Player
import app.ads.dispatch.PeriodId
import java.util.concurrent.CopyOnWriteArrayList

/** Collects the player's analytics events, each tied to the media period it belongs to. */
class AnalyticsDispatcher {
  val queueTracker = PeriodQueueTracker()
  var player: Player? = null
  val drmErrorListeners = CopyOnWriteArrayList<DrmErrorListener>()

  fun interface DrmErrorListener {
    fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: PeriodId?, error: Exception)
  }

  fun onDrmError(windowIndex: Int, mediaPeriodId: PeriodId?, error: Exception) {
    for (listener in drmErrorListeners) listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error)
  }
}

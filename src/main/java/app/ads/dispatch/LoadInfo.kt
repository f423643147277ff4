package app.ads.dispatch

import data.DataRequest
import java.util.concurrent.atomic.AtomicLong

/** One load, under an id unique in this process. */
data class LoadInfo(val loadTaskId: Long, val request: DataRequest) {
  companion object {
    @JvmField val idSource = AtomicLong()
  }
}

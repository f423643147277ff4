package app.ads

import androidx.media3.common.AdPlaybackState
import collect.ImmutableMapping

/** Content whose ads are inserted on the server: its periods share the per-period ad states. */
class AdInsertionSource {
  val periods = HashMap<Any, SharedPeriod>()
  var lastPeriod: SharedPeriod? = null
  var adPlaybackStates: ImmutableMapping<Any, AdPlaybackState> = ImmutableMapping(emptyMap())
  var timeline: AdInsertionTimeline? = null
    private set

  fun refreshTimeline(timeline: AdInsertionTimeline) {
    this.timeline = timeline
  }
}

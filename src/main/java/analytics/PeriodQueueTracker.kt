package analytics

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.ads.dispatch.PeriodId
import collect.ImmutableSequence

/** The player's queue of media periods: which is playing, being read, and current for the player. */
class PeriodQueueTracker {
  val period = Timeline.Period()
  var queue: ImmutableSequence<PeriodId> = ImmutableSequence.copyOf(emptyList())
  var playingPeriodId: PeriodId? = null
  var readingPeriodId: PeriodId? = null
  var currentPeriodId: PeriodId? = null
  /** The timeline each known period id belongs to. */
  var periodTimelines: Map<PeriodId, Timeline> = emptyMap()
    private set

  /** Ties the queued (or, with no queue, the playing, reading and current) ids to the timeline. */
  fun updateTimeline(timeline: Timeline) {
    val ids = if (queue.isEmpty()) listOf(playingPeriodId, readingPeriodId, currentPeriodId) else queue + currentPeriodId
    val updated = LinkedHashMap<PeriodId, Timeline>()
    for (id in ids) {
      if (id == null || updated.containsKey(id)) continue
      val uid = id.periodUid
      val known = if (uid != null && timeline.getIndexOfPeriod(uid) != -1) timeline else periodTimelines[id]
      if (known != null) updated[id] = known
    }
    periodTimelines = updated
  }

  companion object {
    /** The queued id matching the player's current period and ad, else the playing id if it matches. */
    fun findCurrentPeriodId(player: Player, queue: List<PeriodId>, playingPeriodId: PeriodId?, period: Timeline.Period): PeriodId? {
      val timeline = player.currentTimeline
      val periodUid = if (timeline.isEmpty()) null else timeline.getUidOfPeriod(player.currentPeriodIndex)
      val isPlayingAd = player.isPlayingAd
      fun matches(id: PeriodId) = id.periodUid == periodUid && id.isAd() == isPlayingAd &&
        (!isPlayingAd || (id.adGroupIndex == player.currentAdGroupIndex && id.adIndexInAdGroup == player.currentAdIndexInAdGroup))
      return queue.firstOrNull(::matches) ?: playingPeriodId?.takeIf { queue.isEmpty() && matches(it) }
    }
  }
}

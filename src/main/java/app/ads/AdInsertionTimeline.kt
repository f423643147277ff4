package app.ads

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Timeline
import collect.ImmutableMapping

/** A content timeline together with the ad playback state of each of its periods. */
class AdInsertionTimeline(val contentTimeline: Timeline, val adPlaybackStates: ImmutableMapping<Any, AdPlaybackState>)

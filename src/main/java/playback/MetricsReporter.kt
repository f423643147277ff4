package playback

import android.media.metrics.PlaybackSession

/** Holds the platform playback session that metrics events are reported to. */
class MetricsReporter(val playbackSession: PlaybackSession)

// Stand-in for ExoPlayer 2's AnalyticsCollector: only the members this app calls.
package com.google.android.exoplayer2.analytics

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource

interface AnalyticsCollector : DrmSessionEventListener {
    fun updateMediaPeriodQueueInfo(queue: List<MediaSource.MediaPeriodId>, readingPeriod: MediaSource.MediaPeriodId?)
}

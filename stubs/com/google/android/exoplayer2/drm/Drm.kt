// Stand-in for ExoPlayer 2 (DRM): plain holders with the members this app calls; no DRM sessions are opened.
package com.google.android.exoplayer2.drm

import android.os.Looper
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaSource

interface DrmSession

interface DrmSessionEventListener {
    fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, state: Int) {}
    fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) {}

    class EventDispatcher(@JvmField val windowIndex: Int, @JvmField val mediaPeriodId: MediaSource.MediaPeriodId?) {
        companion object {
            @JvmStatic fun d(dispatcher: EventDispatcher, listener: DrmSessionEventListener, state: Int) {
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, state)
            }

            @JvmStatic fun e(dispatcher: EventDispatcher, listener: DrmSessionEventListener, error: Exception) {
                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error)
            }
        }
    }
}

/** A session manager without DRM support: it hands out no sessions. */
class DefaultDrmSessionManager {
    @JvmField var prepareCallsCount = 0
    @JvmField var playbackLooper: Looper? = null
    @JvmField val preacquiredSessionReferences: MutableSet<h_2> = LinkedHashSet()

    fun acquireSession(
        playbackLooper: Looper, eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format, shouldReleasePreacquiredSessionsBeforeRetrying: Boolean,
    ): DrmSession? = null
}

/** A preacquired session reference: c its event dispatcher, d the session, e released, f its manager. */
class h_2(@JvmField val f: DefaultDrmSessionManager, @JvmField val c: DrmSessionEventListener.EventDispatcher?) {
    @JvmField var d: DrmSession? = null
    @JvmField var e = false
}

class OfflineLicenseHelper {
    companion object {
        /** Completes a license request future: no licenses in this stand-in. */
        @JvmStatic fun d(helper: OfflineLicenseHelper, future: Any?) {}
    }
}

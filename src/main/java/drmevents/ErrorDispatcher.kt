package drmevents

import com.google.android.exoplayer2.source.MediaSource

/** Window index and period id that errors are reported for. */
class ErrorDispatcher(@JvmField var index: Int, @JvmField var periodId: MediaSource.MediaPeriodId?)

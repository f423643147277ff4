package drmevents

import com.google.android.exoplayer2.source.MediaSource

/** Told of an error in the given window and period. */
fun interface ErrorListener {
    fun onError(index: Int, periodId: MediaSource.MediaPeriodId?, error: Exception)
}

// Stand-in for ExoPlayer 2 (offline downloads): plain holders with the members this app calls; nothing is downloaded.
package com.google.android.exoplayer2.offline

import android.app.Service
import java.io.IOException

class DownloadHelper {
    interface Callback {
        fun onPrepared(helper: DownloadHelper)
        fun onPrepareError(helper: DownloadHelper, e: IOException)
    }

    @JvmField var callback: Callback? = null

    companion object {
        @JvmStatic fun c(helper: DownloadHelper, e: IOException) {
            helper.callback?.onPrepareError(helper, e)
        }

        @JvmStatic fun f(helper: DownloadHelper, callback: Callback) {
            callback.onPrepared(helper)
        }
    }
}

class DownloadManager {
    val currentDownloads: List<Any> = emptyList()
}

abstract class DownloadService : Service() {
    fun notifyDownloads(downloads: List<Any>) {}
}

/** The download manager holder of a download service. */
class o(@JvmField val b: DownloadManager)

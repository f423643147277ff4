package video

import videosource.VideoSource

/** Video view: its player is initialized for one source at a time. */
class VideoPlayerView {
    var isInitialized = false
    var currentSource: VideoSource? = null
    var initFailed = false
    val eventEmitter = VideoEventEmitter()

    fun initializePlayer(source: VideoSource) {
        currentSource = source
        isInitialized = true
    }
}

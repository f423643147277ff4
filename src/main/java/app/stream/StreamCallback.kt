package app.stream

/** What the radio service and its notification report to JS (implemented by RadioPlayerModule). */
interface StreamCallback {
    fun callbackPlay()
    fun callbackPause()
    fun callbackStop()
    fun callbackDuration(seconds: Int)
    fun callbackError(message: String)
    fun callbackMetadata(artist: String, track: String)
    fun callbackVolume(volume: Int)
    fun callbackState(state: PlaybackState, isPlaying: Boolean)
}

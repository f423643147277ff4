package app.stream

/** Player state as the service reports it to JS (the JS name is the lower-case constant name). */
enum class PlaybackState {
    PLAYING,
    PAUSED,
    BUFFERING,
    STOPPED;

    val jsName: String get() = name.lowercase()
}

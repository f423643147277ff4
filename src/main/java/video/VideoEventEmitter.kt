package video

/** Events a video view sends; onError takes message, exception and error code. */
class VideoEventEmitter {
    var onError: (String, Exception, String) -> Unit = { _, _, _ -> }
}

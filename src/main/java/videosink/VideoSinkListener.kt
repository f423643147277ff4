/*
 * Callback told when a frame fails, with that frame's format attached.
 */
package videosink

fun interface VideoSinkListener {
  fun onError(error: VideoSinkError)
}

/*
 * Single-method callback that takes a new video size, which may be null.
 */
package app.video

import androidx.media3.common.VideoSize

fun interface VideoSizeReceiver {
  fun onVideoSizeChanged(videoSize: VideoSize?)
}

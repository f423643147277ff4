package app.video

import androidx.media3.common.Format
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.l_2

/** Told of video renderer events; every method does nothing unless overridden. */
interface VideoEventListener : VideoSizeReceiver {
  override fun onVideoSizeChanged(videoSize: VideoSize?) {}
  fun onVideoInputFormatChanged(format: Format, decoderReuseEvaluation: l_2?) {}
  fun onVideoCodecError(error: Exception?) {}
  fun onVideoDecoderReleased(decoderName: String?) {}
}

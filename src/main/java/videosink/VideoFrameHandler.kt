package videosink

import androidx.media3.common.Format
import app.video.VideoEventListener

/** Feeds video frames on to the sink; knows the format of the frames it is given. */
open class VideoFrameHandler(val videoListener: VideoEventListener) {
  var currentFormat: Format? = null
}

package videosink

import androidx.media3.common.Format

/** Processing a frame of the given format failed. */
class VideoSinkError(cause: Throwable, val format: Format) : Exception(cause)

package app.video

import videosink.VideoFrameHandler

/** Reports what the frame handler's frames show, to the handler's video listener. */
class VideoFrameCallback(val owner: VideoFrameHandler)

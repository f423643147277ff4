package videosource

/** A video's source, as a VideoPlayerView plays it. */
class VideoSource

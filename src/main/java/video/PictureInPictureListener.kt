package video

/** Picture-in-picture mode listener that a video view registers with its activity. */
interface PictureInPictureListener

package video

/** User-leave-hint listener that a video view registers with its activity. */
interface UserLeaveHintListener

package app.model

/** How many events of a log source were dropped for one reason. */
data class DroppedEvents(val logSource: String, val reason: DropReason, val count: Long)

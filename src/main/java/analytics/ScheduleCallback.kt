package analytics

/** Told when an event has been scheduled for upload, or why not. */
fun interface ScheduleCallback {
  /** [error] is null once the event is scheduled, else why it was not. */
  fun onSchedule(error: Exception?)
}

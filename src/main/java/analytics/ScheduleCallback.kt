package analytics

/** Told when an event has been scheduled for upload, or why not. */
interface ScheduleCallback

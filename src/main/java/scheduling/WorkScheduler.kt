package scheduling

import transport.TransportContext

/** Schedules an upload of the stored events of a context. */
fun interface WorkScheduler {
  fun schedule(context: TransportContext, attemptNumber: Int, force: Boolean)
}

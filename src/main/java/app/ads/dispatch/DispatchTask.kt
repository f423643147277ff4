package app.ads.dispatch

import app.sync.GuardedBlock
import scheduling.TransportScheduler
import transport.TransportContext
import transport.TransportEvent

/** Stores an event and asks the work scheduler for an upload of its context (run in the store's lock). */
class DispatchTask(
  val scheduler: TransportScheduler,
  val transportContext: TransportContext,
  val event: TransportEvent,
  val kind: Int,
) : GuardedBlock {
  override fun execute(): Any? {
    scheduler.guard.persist(transportContext, event)
    scheduler.workScheduler.schedule(transportContext, 1, false)
    return null
  }
}

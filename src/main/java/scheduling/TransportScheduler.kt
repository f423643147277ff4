/*
 * Queues each schedule call on the executor as a DispatchRunnable carrying this scheduler,
 * context, callback and event, so backend lookup, storage and work scheduling happen there; LOGGER
 * is where failed events are warned about.
 */
package scheduling

import analytics.ScheduleCallback
import app.ads.DispatchRunnable
import app.eventstore.EventStore
import delivery.DeliveryBackend
import transport.TransportContext
import transport.TransportEvent
import java.util.concurrent.Executor
import java.util.logging.Logger

/** Takes events in: each is decorated by its backend, stored, and its upload scheduled. */
class TransportScheduler(
  val backendRegistry: Map<String, DeliveryBackend>,
  val guard: EventStore,
  val workScheduler: WorkScheduler,
  private val executor: Executor,
) {
  fun schedule(context: TransportContext, event: TransportEvent, callback: ScheduleCallback) {
    executor.execute(DispatchRunnable(this, context, callback, event))
  }

  companion object {
    val LOGGER: Logger = Logger.getLogger(TransportScheduler::class.java.name)
  }
}

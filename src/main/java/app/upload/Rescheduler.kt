package app.upload

import app.eventstore.EventStore
import scheduling.WorkScheduler

/** After a restart, schedules an upload again for every context that still has stored events. */
class Rescheduler(val eventStore: EventStore, val scheduler: WorkScheduler)

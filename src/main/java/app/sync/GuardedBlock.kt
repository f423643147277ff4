package app.sync

/** Work run inside the event store's critical section. */
fun interface GuardedBlock {
  fun execute(): Any?
}

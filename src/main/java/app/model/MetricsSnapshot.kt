package app.model

/** Client metrics: dropped events per log source over a time window, storage size and namespace. */
data class MetricsSnapshot(
  val window: LongRange?,
  val droppedEvents: List<DroppedEvents>,
  val storageBytes: Long?,
  val namespace: String,
)

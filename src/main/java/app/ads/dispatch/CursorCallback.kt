/*
 * Turns rows of log source (column 0), reason code (1) and drop count (2) into DroppedEvents
 * grouped per source in counts. It then fills the builder's entries, metrics window, database size
 * and namespace from the store, and builds the result.
 */
package app.ads.dispatch

import android.database.Cursor
import app.eventstore.EventStore
import app.metrics.MetricsBuilder
import app.model.DropReason
import app.model.DroppedEvents

/** Reads the log_event_dropped rows, grouped by log source, into the builder and builds the snapshot. */
class CursorCallback(
  val store: EventStore,
  val counts: HashMap<Any?, Any?>,
  val builder: MetricsBuilder,
  val kind: Int,
) : (Cursor) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(cursor: Cursor): Any? {
    while (cursor.moveToNext()) {
      val logSource = cursor.getString(0)
      // A source seen before reuses its list, so that source's drops stay together in
      // builder.entries.
      val drops = counts.getOrPut(logSource) { ArrayList<DroppedEvents>() } as MutableList<DroppedEvents>
      drops.add(DroppedEvents(logSource, DropReason.fromCode(cursor.getInt(1)), cursor.getLong(2)))
    }
    for (drops in counts.values) builder.entries.addAll(drops as List<DroppedEvents>)
    builder.window = store.metricsWindow()
    builder.summary = store.databaseSizeBytes()
    builder.namespace = store.namespace
    return builder.build()
  }
}

/*
 * A mutable holder that is filled field by field, after which build takes a snapshot. Entries are
 * copied, so later edits do not reach the snapshot.
 */
package app.metrics

import app.model.DroppedEvents
import app.model.MetricsSnapshot

/** Builds a MetricsSnapshot. */
class MetricsBuilder(val version: Int) {
  var window: LongRange? = null
  var entries: MutableList<DroppedEvents> = ArrayList()
  var summary: Long? = null
  var namespace: String = ""

  fun build() = MetricsSnapshot(window, entries.toList(), summary, namespace)
}

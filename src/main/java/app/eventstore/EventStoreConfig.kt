package app.eventstore

/** How long stored events are kept before they count as too old (default seven days). */
data class EventStoreConfig(val eventTtlMs: Long = 7L * 24 * 60 * 60 * 1000)

package app.model

/** Where a SourceRecord comes from. */
interface RecordSource

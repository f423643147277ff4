package app.model

/** Where a SourceRecord goes. */
interface RecordTarget

package app.mediaseek

/** Where a seek landed, in microseconds. */
open class SeekResult(val positionUs: Long)

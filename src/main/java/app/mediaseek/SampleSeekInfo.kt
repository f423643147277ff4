package app.mediaseek

/** A stream of sampleCount samples at sampleRate per second. */
class SampleSeekInfo(val sampleRate: Int, val sampleCount: Long)

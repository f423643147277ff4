/*
 * Single-method conversion of a microsecond time into a target-time value.
 */
package app.mediaseek

fun interface TargetTimeConverter {
  fun timeUsToTargetTime(timeUs: Long): Long
}

/*
 * Time source; EventStore seeds and ends its metrics window with it.
 */
package app.eventstore

fun interface Clock {
  fun getTime(): Long
}

/*
 * Callback receiving a seek's outcome, which may be null.
 */
package app.ads.dispatch

import app.mediaseek.SeekResult

fun interface SeekResultHandler {
  fun onSeekResult(result: SeekResult?)
}

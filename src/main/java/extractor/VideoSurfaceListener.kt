/*
 * Single-method callback handed a newly created Surface for video output.
 */
package extractor

import android.view.Surface

fun interface VideoSurfaceListener {
  fun onVideoSurfaceCreated(surface: Surface)
}

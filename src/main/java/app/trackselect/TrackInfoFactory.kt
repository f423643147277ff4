/*
 * Single-method builder of a renderer's track list for one group, from its format-support values.
 */
package app.trackselect

import androidx.media3.common.TrackGroup
import app.collect.FrozenList

fun interface TrackInfoFactory {
  fun create(rendererIndex: Int, group: TrackGroup, supportedFormats: IntArray): FrozenList
}

package app.trackselect

import androidx.media3.common.TrackGroup

/** One track of a group offered by a renderer, with its format support. */
class TrackInfo(
  val rendererIndex: Int,
  val trackGroup: TrackGroup,
  val trackIndex: Int,
  val parameters: SelectionParameters,
  val formatSupport: Int,
)

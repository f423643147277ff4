package app.trackselect

/** Constraints on which tracks get selected. */
open class SelectionParameters

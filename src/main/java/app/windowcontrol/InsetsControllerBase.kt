package app.windowcontrol

/**
 * Controls a window's system bars. Types are inset type bits (1 status bars, 2 navigation bars,
 * 8 IME); behaviors are 0 show bars on touch, 1 default, 2 show transient bars on swipe.
 */
abstract class InsetsControllerBase {
  abstract fun hide(types: Int)
  abstract fun setSystemBarsBehavior(behavior: Int)

  companion object {
    const val TYPE_STATUS_BARS = 1
    const val TYPE_NAVIGATION_BARS = 2
    const val TYPE_IME = 8
    const val BEHAVIOR_SHOW_BARS_BY_TOUCH = 0
    const val BEHAVIOR_DEFAULT = 1
    const val BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = 2
  }
}

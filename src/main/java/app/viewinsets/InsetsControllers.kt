/*
 * Turns the base controller's hide and system bars behavior calls into Android window calls. From
 * SDK 30 the window's insets controller gets the status and navigation bits, while the IME bit
 * always goes to the keyboard controller. Below SDK 30 the bits become decor view system UI
 * visibility flags, which two read-modify-write helpers set and clear. The SDK 35 class keeps the
 * SDK 30 behavior unchanged.
 */
package app.viewinsets

import android.view.View
import android.view.Window
import app.keyboard.KeyboardController
import app.windowcontrol.InsetsControllerBase
import app.windowcontrol.InsetsControllerBase.Companion.BEHAVIOR_DEFAULT
import app.windowcontrol.InsetsControllerBase.Companion.BEHAVIOR_SHOW_BARS_BY_TOUCH
import app.windowcontrol.InsetsControllerBase.Companion.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
import app.windowcontrol.InsetsControllerBase.Companion.TYPE_IME
import app.windowcontrol.InsetsControllerBase.Companion.TYPE_NAVIGATION_BARS
import app.windowcontrol.InsetsControllerBase.Companion.TYPE_STATUS_BARS

/** SDK 30 and above: the window's own insets controller does the work; the IME goes through the keyboard controller. */
open class InsetsControllerApi30(private val window: Window, private val keyboard: KeyboardController) : InsetsControllerBase() {
  override fun hide(types: Int) {
    if (types and TYPE_IME != 0) keyboard.hide()
    // The mask drops the IME bit, so types 11 (status, navigation, IME) becomes 3; when the window
    // has no insets controller this does nothing.
    window.insetsController?.hide(types and TYPE_IME.inv())
  }

  override fun setSystemBarsBehavior(behavior: Int) {
    // The value is passed straight through, relying on the base constants having the same values
    // as the platform's.
    window.insetsController?.systemBarsBehavior = behavior
  }
}

/** SDK 35 and above: hides and sets behavior as on SDK 30. */
class InsetsControllerApi35(window: Window, keyboard: KeyboardController) : InsetsControllerApi30(window, keyboard)

/** Below SDK 30: the decor view's system UI visibility flags. */
@Suppress("DEPRECATION")
class InsetsControllerLegacy(private val window: Window, private val keyboard: KeyboardController) : InsetsControllerBase() {
  override fun hide(types: Int) {
    if (types and TYPE_STATUS_BARS != 0) setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN)
    if (types and TYPE_NAVIGATION_BARS != 0) setFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    if (types and TYPE_IME != 0) keyboard.hide()
  }

  override fun setSystemBarsBehavior(behavior: Int) {
    // Default sets plain immersive and swipe sets sticky immersive, each clearing the other flag
    // first so that only one is set. Any other value leaves the flags unchanged.
    when (behavior) {
      BEHAVIOR_DEFAULT -> {
        clearFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE)
      }
      BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE -> {
        clearFlags(View.SYSTEM_UI_FLAG_IMMERSIVE)
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
      }
      BEHAVIOR_SHOW_BARS_BY_TOUCH -> clearFlags(View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
  }

  private fun setFlags(flags: Int) {
    val decorView = window.decorView
    decorView.systemUiVisibility = decorView.systemUiVisibility or flags
  }

  private fun clearFlags(flags: Int) {
    val decorView = window.decorView
    decorView.systemUiVisibility = decorView.systemUiVisibility and flags.inv()
  }
}

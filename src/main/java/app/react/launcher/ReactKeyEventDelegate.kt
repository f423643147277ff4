/*
 * Passes key presses and releases to the KeyEventModule singleton, when one exists, before the
 * normal activity handling. The result always comes from the superclass, so this forwarding never
 * decides whether an event is consumed.
 */
package app.react.launcher

import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.github.kevinejohn.keyevent.KeyEventModule

class ReactKeyEventDelegate(activity: ReactActivity, mainComponentName: String) :
  ReactActivityDelegate(activity, mainComponentName) {
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    KeyEventModule.getInstance()?.onKeyDownEvent(keyCode, event)
    return super.onKeyDown(keyCode, event)
  }

  override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
    KeyEventModule.getInstance()?.onKeyUpEvent(keyCode, event)
    return super.onKeyUp(keyCode, event)
  }
}

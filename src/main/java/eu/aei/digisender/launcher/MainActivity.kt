package eu.aei.digisender.launcher

import app.react.launcher.ReactKeyEventDelegate
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

/** Launcher activity: shows the React app and hands key events to the key event module. */
class MainActivity : ReactActivity() {
  override fun getMainComponentName(): String = "Radio"

  override fun createReactActivityDelegate(): ReactActivityDelegate = ReactKeyEventDelegate(this, getMainComponentName())
}

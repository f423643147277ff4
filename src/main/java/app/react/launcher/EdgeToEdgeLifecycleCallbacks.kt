/*
 * Applies system-bar settings when an activity is created and does nothing on any other lifecycle
 * event. Only ReactActivity instances are changed: a version-specific insets controller is built
 * around the window, and the navigation bars are hidden but can be swiped back in for a short
 * time. Activities of any other type are left untouched.
 */
package app.react.launcher

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import app.keyboard.KeyboardController
import app.viewinsets.InsetsControllerApi30
import app.viewinsets.InsetsControllerApi35
import app.viewinsets.InsetsControllerLegacy
import app.windowcontrol.InsetsControllerBase
import com.facebook.react.ReactActivity

class EdgeToEdgeLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Adjust the system bars of every React activity when it is created.
    if (activity is ReactActivity) {
      val window = activity.window
      val decorView = activity.window.decorView
      // One keyboard controller wraps the decor view and is shared with whichever insets
      // controller is chosen below.
      val keyboardController = KeyboardController(decorView)
      val sdkInt = Build.VERSION.SDK_INT
      // API 35 and above, API 30 to 34, and anything older each get their own controller, all used
      // through the same base type.
      val controller: InsetsControllerBase =
        if (sdkInt >= 35) {
          InsetsControllerApi35(window, keyboardController)
        } else if (sdkInt >= 30) {
          InsetsControllerApi30(window, keyboardController)
        } else {
          InsetsControllerLegacy(window, keyboardController)
        }
      controller.hide(InsetsControllerBase.TYPE_NAVIGATION_BARS)
      controller.setSystemBarsBehavior(InsetsControllerBase.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }
  }
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityResumed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}
}

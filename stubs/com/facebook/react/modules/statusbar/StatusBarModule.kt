// Stand-in for React Native's StatusBarModule: hides the status bar or sets its style on the activity.
package com.facebook.react.modules.statusbar

import android.app.Activity
import android.view.View
import android.view.WindowManager

class StatusBarModule {
  companion object {
    @JvmStatic fun a(activity: Activity, hidden: Boolean) {
      if (hidden) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
      } else {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
      }
    }

    /** "dark-content" asks for dark icons on a light status bar; any other style clears that. */
    @Suppress("DEPRECATION")
    @JvmStatic fun b(activity: Activity, style: String) {
      val decorView = activity.window.decorView
      val flags = decorView.systemUiVisibility
      decorView.systemUiVisibility =
        if (style == "dark-content") flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
  }
}

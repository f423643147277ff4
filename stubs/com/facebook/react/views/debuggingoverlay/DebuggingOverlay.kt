// Stand-in for React Native's DebuggingOverlay view: only the members this app calls.
package com.facebook.react.views.debuggingoverlay

import android.content.Context
import android.view.View

open class DebuggingOverlay(context: Context) : View(context) {
  companion object {
    @JvmStatic fun a(overlay: DebuggingOverlay, value: Int) {}
  }
}

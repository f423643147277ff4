// Stand-in for React Native's ToastModule: shows the toast through the platform.
package com.facebook.react.modules.toast

import android.widget.Toast
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ToastModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "ToastAndroid"

  companion object {
    @JvmStatic fun a(module: ToastModule, message: String, duration: Int) {
      Toast.makeText(module.reactApplicationContext, message, duration).show()
    }

    @JvmStatic fun c(module: ToastModule, message: String, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
      val toast = Toast.makeText(module.reactApplicationContext, message, duration)
      toast.setGravity(gravity, xOffset, yOffset)
      toast.show()
    }
  }
}

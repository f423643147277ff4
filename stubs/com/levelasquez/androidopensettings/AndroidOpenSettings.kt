// Stand-in for react-native-android-open-settings: opens the settings screen the action names.
package com.levelasquez.androidopensettings

import android.content.Intent
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableArray

class AndroidOpenSettings(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNAndroidOpenSettings"

  companion object {
    /** Starts the settings activity for the action, then calls back. */
    @JvmStatic fun a(module: AndroidOpenSettings, action: String, callback: Callback) {
      val intent = Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      module.reactApplicationContext.startActivity(intent)
      callback.invoke()
    }

    @JvmStatic fun c(callback: Callback, value: String?) = callback.invoke(value)

    @JvmStatic fun e(callback: Callback, first: WritableArray, second: WritableArray) = callback.invoke(first, second)
  }
}

class AndroidOpenSettingsPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(AndroidOpenSettings(reactContext))
}

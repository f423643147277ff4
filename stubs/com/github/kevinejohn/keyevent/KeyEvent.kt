// Stand-in for react-native-keyevent: sends each key event to JS as the module does.
package com.github.kevinejohn.keyevent

import android.view.KeyEvent
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class KeyEventModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "KeyEventModule"

  fun onKeyDownEvent(keyCode: Int, keyEvent: KeyEvent) = send("onKeyDown", keyCode, keyEvent)

  fun onKeyUpEvent(keyCode: Int, keyEvent: KeyEvent) = send("onKeyUp", keyCode, keyEvent)

  private fun send(eventName: String, keyCode: Int, keyEvent: KeyEvent) {
    val params: WritableMap = Arguments.createMap()
    params.putInt("keyCode", keyCode)
    params.putInt("action", keyEvent.action)
    params.putString("pressedKey", keyEvent.unicodeChar.toChar().toString())
    // In these stubs, getJSModule hands back the stub ReactContext's own emitter, so no JS
    // listener ever gets this key event, unlike React Native, where emit reaches the JS listeners.
    reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
  }

  companion object {
    private var instance: KeyEventModule? = null

    @JvmStatic fun initKeyEventModule(reactContext: ReactApplicationContext): KeyEventModule =
      KeyEventModule(reactContext).also { instance = it }

    @JvmStatic fun getInstance(): KeyEventModule? = instance
  }
}

class KeyEventPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(KeyEventModule.initKeyEventModule(reactContext))
}

// Stand-in for React Native's DefaultReactNativeHost: only the members this app calls or overrides.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UIManager

abstract class DefaultReactNativeHost protected constructor(application: Application) : ReactNativeHost(application) {
  open val isNewArchEnabled: Boolean get() = false
  open val isHermesEnabled: Boolean? get() = true

  companion object {
    /** No Fabric renderer runs here: the UI manager is an empty one. */
    @JvmStatic fun b(host: DefaultReactNativeHost, context: ReactApplicationContext): UIManager = object : UIManager {}
  }
}

// Stand-in for React Native's core modules: the device event emitter interface and the members this
// app calls. ReactContext implements the emitter.
package com.facebook.react.modules.core

import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.internal.ChoreographerProvider

class DeviceEventManagerModule {
  interface RCTDeviceEventEmitter : JavaScriptModule {
    fun emit(eventName: String, data: Any?)
  }
}

class JavaTimerManager {
  companion object {
    @JvmStatic fun c(manager: JavaTimerManager, enabled: Boolean) {}
  }
}

class ReactChoreographer {
  companion object {
    @JvmStatic fun c(choreographer: ReactChoreographer, provider: ChoreographerProvider) {}
  }
}

// Stand-in for React Native's dev support (off in this app): only the members this app calls.
package com.facebook.react.devsupport

import com.facebook.react.devsupport.interfaces.DevSupportManager

class PausedInDebuggerOverlayDialogManager {
  companion object {
    @JvmStatic
    fun c(manager: PausedInDebuggerOverlayDialogManager, message: String, listener: DevSupportManager.PausedInDebuggerOverlayCommandListener) {}
  }
}

class DebugOverlayController {
  companion object {
    @JvmStatic fun a(enabled: Boolean, controller: DebugOverlayController) {}
  }
}

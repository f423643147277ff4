// Stand-in for React Native's NativeAnimatedNodesManager: only the members this app calls.
package com.facebook.react.animated

import com.facebook.react.uimanager.events.Event

class NativeAnimatedNodesManager {
  companion object {
    @JvmStatic fun a(manager: NativeAnimatedNodesManager, event: Event<*>) {}
  }
}

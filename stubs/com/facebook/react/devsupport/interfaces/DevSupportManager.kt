// Stand-in for React Native's DevSupportManager: types only.
package com.facebook.react.devsupport.interfaces

interface DevSupportManager {
  interface PausedInDebuggerOverlayCommandListener
}

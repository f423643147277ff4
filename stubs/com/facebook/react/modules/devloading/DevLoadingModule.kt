// Stand-in for React Native's DevLoadingModule: developer support is off, so nothing is shown.
package com.facebook.react.modules.devloading

class DevLoadingModule {
  companion object {
    @JvmStatic fun a(module: DevLoadingModule, message: String) {}
  }
}

// Stand-in for React Native's modal host view: only the members this app calls.
package com.facebook.react.views.modal

class ReactModalHostView {
  class DialogRootViewGroup {
    companion object {
      @JvmStatic fun c(): Any? = null
    }
  }
}

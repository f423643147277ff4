// Stand-in for React Native's virtual view: only the members this app calls.
package com.facebook.react.views.virtualview

import android.content.Context
import android.view.View

open class ReactVirtualView(context: Context) : View(context) {
  companion object {
    @JvmStatic fun c(view: ReactVirtualView, hasFocus: Boolean) {}
  }
}

// Stand-in for React Native's ReactViewGroup: only the members this app calls.
package com.facebook.react.views.view

import android.content.Context
import android.view.ViewGroup

open class ReactViewGroup(context: Context) : ViewGroup(context) {
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

  companion object {
    @JvmStatic fun a(view: ReactViewGroup, other: ReactViewGroup) {}
  }
}

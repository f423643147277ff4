// Stand-in for React Native's SafeAreaView: only the members this app calls.
package com.facebook.react.views.safeareaview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.viewinsets.WindowInsetsState

open class ReactSafeAreaView(context: Context) : FrameLayout(context) {
  companion object {
    /** Insets listener body: the view takes no padding here and hands the insets on unchanged. */
    @JvmStatic fun a(view: ReactSafeAreaView, v: View, insets: WindowInsetsState): WindowInsetsState = insets
  }
}

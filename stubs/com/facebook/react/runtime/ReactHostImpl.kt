// Stand-in for React Native's ReactHostImpl (new architecture, unused here): only the members this app calls.
package com.facebook.react.runtime

import java.lang.ref.WeakReference

class ReactHostImpl {
  companion object {
    @JvmStatic fun n(reference: WeakReference<*>, value: Int) {}
  }
}

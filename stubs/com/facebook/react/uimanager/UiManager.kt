// Stand-in for React Native's uimanager package: only the members this app calls.
package com.facebook.react.uimanager

import android.view.View

interface ReactRoot {
  fun onStage(stage: Int)
}

/** Resolves React view tags as view ids under the given root view. */
open class NativeViewHierarchyManager(private val rootView: View) {
  fun resolveView(tag: Int): View =
    rootView.findViewById(tag) ?: throw IllegalArgumentException("Trying to resolve view with tag $tag which doesn't exist")
}

fun interface UIBlock {
  fun execute(nativeViewHierarchyManager: NativeViewHierarchyManager)
}

abstract class ViewManager<T, C>

class ReactYogaConfigProvider {
  companion object {
    @JvmStatic fun a(): Any? = null
  }
}

class YogaNodePool {
  companion object {
    @JvmStatic fun a(): Any? = null
  }
}

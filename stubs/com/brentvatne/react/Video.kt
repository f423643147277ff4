// Stand-in for react-native-video: finds the video view by its React tag (its view id).
package com.brentvatne.react

import android.content.Context
import android.widget.FrameLayout
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

open class ReactVideoView(context: Context) : FrameLayout(context)

class VideoManagerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "VideoManager"

  companion object {
    /** Runs the action on the video view with that tag, if the current activity shows one. */
    @JvmStatic fun i(module: VideoManagerModule, reactTag: Int, action: kotlin.jvm.functions.Function1<ReactVideoView, Unit>) {
      val view = module.currentActivity?.findViewById<android.view.View>(reactTag) as? ReactVideoView
      if (view != null) action.invoke(view)
    }
  }
}

class ReactVideoPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(VideoManagerModule(reactContext))
}

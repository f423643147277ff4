// Stand-in for react-native-in-app-review: no Play review flow exists here.
package com.ibits.react_native_in_app_review

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.google.android.gms.tasks.Task

class AppReviewModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "InAppReviewModule"

  companion object {
    /** Completion of the review flow: nothing waits on it without a review service. */
    @JvmStatic fun a(module: AppReviewModule, task: Task<*>) {}
  }
}

class AppReviewPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(AppReviewModule(reactContext))
}

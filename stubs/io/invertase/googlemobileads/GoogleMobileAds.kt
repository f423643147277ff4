// Stand-in for react-native-google-mobile-ads: no ads SDK runs here.
package io.invertase.googlemobileads

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ReactNativeGoogleMobileAdsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNGoogleMobileAdsModule"

  /**
   * The module resolves initialization with null, whereas the library's initialize resolves with
   * an array of adapter statuses.
   */
  companion object {
    /** Initialization ends at once: no adapter reports a status. */
    @JvmStatic fun a(module: ReactNativeGoogleMobileAdsModule, promise: Promise) = promise.resolve(null)

    @JvmStatic fun c(module: ReactNativeGoogleMobileAdsModule, adUnitId: String) {}
  }
}

class ReactNativeGoogleMobileAdsPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(ReactNativeGoogleMobileAdsModule(reactContext))
}

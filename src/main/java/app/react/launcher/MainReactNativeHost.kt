/*
 * Configures React Native to load its packages from the generated package list and its JavaScript
 * entry from the "index" module. Developer support is off, Hermes is on and the new architecture
 * is off.
 */
package app.react.launcher

import com.facebook.react.PackageList
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import eu.aei.digisender.launcher.MainApplication

class MainReactNativeHost(application: MainApplication) : DefaultReactNativeHost(application) {
  override fun getPackages(): List<ReactPackage> = PackageList(this).packages
  override fun getJSMainModuleName() = "index"
  override fun getUseDeveloperSupport() = false
  override val isHermesEnabled: Boolean = true
  /**
   * The getter returns false on every read.
   */
  override val isNewArchEnabled: Boolean
    get() = false
}

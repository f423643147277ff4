// Stand-in for the React Native host (react-android): activity, delegate, host, packages and
// instance manager, enough for the app to boot without a JS engine.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.app.Service
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.uimanager.ReactRoot
import com.facebook.react.uimanager.ViewManager

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
  fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

/** The generated list of the packages of the native modules the app links. */
class PackageList(private val host: ReactNativeHost) {
  val packages: ArrayList<ReactPackage>
    get() = arrayListOf(
      com.bridenix.RadioPlayerPackage(),
      com.github.kevinejohn.keyevent.KeyEventPackage(),
      com.ibits.react_native_in_app_review.AppReviewPackage(),
      com.levelasquez.androidopensettings.AndroidOpenSettingsPackage(),
      com.brentvatne.react.ReactVideoPackage(),
      io.invertase.googlemobileads.ReactNativeGoogleMobileAdsPackage(),
      fr.bamlab.rnimageresizer.ImageResizerPackage(),
      com.melihyarikkaya.rnserialport.RNSerialportPackage(),
    )
}

interface ReactInstanceEventListener {
  fun onReactContextInitialized(context: ReactContext)
}

/** Creates the one application context and the packages' native modules at construction. */
class ReactInstanceManager(application: Application, packages: List<ReactPackage>) {
  val currentReactContext: ReactContext?

  init {
    // The context and every package's native modules are built at once, on the calling thread, and
    // no JS is loaded. React Native's manager builds its context in the background and runs the JS
    // bundle.
    val context = ReactApplicationContext(application)
    val modules = packages.flatMap { it.createNativeModules(context) }
    context.registerNativeModules(modules)
    currentReactContext = context
  }

  companion object {
    @JvmStatic fun e(stage: Int, reactRoot: ReactRoot) = reactRoot.onStage(stage)

    @JvmStatic
    fun f(manager: ReactInstanceManager, listeners: Array<ReactInstanceEventListener>, context: ReactApplicationContext) {
      for (listener in listeners) listener.onReactContextInitialized(context)
    }
  }
}

abstract class ReactNativeHost protected constructor(val application: Application) {
  private var instanceManager: ReactInstanceManager? = null

  val reactInstanceManager: ReactInstanceManager
    @Synchronized get() = instanceManager ?: ReactInstanceManager(application, getPackages()).also { instanceManager = it }

  abstract fun getPackages(): List<ReactPackage>
  open fun getJSMainModuleName(): String = "index.android"
  abstract fun getUseDeveloperSupport(): Boolean
}

open class ReactActivityDelegate(private val activity: ReactActivity, val mainComponentName: String?) {
  protected open val reactNativeHost: ReactNativeHost?
    get() = (activity.application as? ReactApplication)?.reactNativeHost

  /** Starts the host (context and modules), binds the activity to it and shows the root view. */
  open fun onCreate(savedInstanceState: Bundle?) {
    reactNativeHost?.reactInstanceManager?.currentReactContext?.currentActivity = activity
    // Shows an empty FrameLayout. React Native's delegate instead creates a root view and starts
    // the main component's JS in it.
    activity.setContentView(FrameLayout(activity))
  }

  open fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false
  open fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean = false
}

open class ReactActivity : Activity() {
  lateinit var reactActivityDelegate: ReactActivityDelegate
    private set

  open fun getMainComponentName(): String? = null

  protected open fun createReactActivityDelegate(): ReactActivityDelegate =
    ReactActivityDelegate(this, getMainComponentName())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    reactActivityDelegate = createReactActivityDelegate()
    reactActivityDelegate.onCreate(savedInstanceState)
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
    reactActivityDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)

  override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean =
    reactActivityDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)
}

abstract class HeadlessJsTaskService : Service() {
  companion object {
    @JvmStatic fun a(context: HeadlessJsTaskContext, config: HeadlessJsTaskConfig, service: HeadlessJsTaskService) {}
  }
}

class DebugCorePackage {
  companion object {
    @JvmStatic fun b(): Any? = null
  }
}

package eu.aei.digisender.launcher

import android.app.Application
import app.react.launcher.EdgeToEdgeLifecycleCallbacks
import app.react.launcher.MainReactNativeHost
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost

/** The app's Application: holds the React Native host and puts every React activity edge to edge. */
class MainApplication : Application(), ReactApplication {
  override val reactNativeHost: ReactNativeHost = MainReactNativeHost(this)

  override fun onCreate() {
    super.onCreate()
    registerActivityLifecycleCallbacks(EdgeToEdgeLifecycleCallbacks())
    startupState = StartupState.APPLICATION_CREATED
  }

  /** How far the app has come up. */
  enum class StartupState { NOT_STARTED, APPLICATION_CREATED }

  companion object {
    @JvmStatic
    var startupState: StartupState = StartupState.NOT_STARTED
      private set
  }
}

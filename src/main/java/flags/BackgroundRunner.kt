package flags

import preload.InitConfig

/** Starts WebView up in the background; only used when FeatureFlags.BACKGROUND_INIT is enabled. */
enum class BackgroundRunner {
  INSTANCE;

  fun submit(config: InitConfig, callback: Any) {
    throw UnsupportedOperationException("Background WebView start-up is not supported")
  }
}

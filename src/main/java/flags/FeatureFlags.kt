package flags

/** Features that depend on what the device's WebView provider supports. */
enum class FeatureFlags {
  /** Starting WebView up on a background thread: no WebView provider here supports it. */
  BACKGROUND_INIT;

  fun isEnabled(): Boolean = false
}

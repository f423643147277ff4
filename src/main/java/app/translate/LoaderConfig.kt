package app.translate

/** Settings for model loading: the wait in seconds before the first update check. */
class LoaderConfig(@JvmField val delaySeconds: Double)

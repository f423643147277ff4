package preload

/** How ads start up: whether to fetch WebView's default user agent first. */
class InitConfig(val prefetchUserAgent: Boolean)

package app.ads.dispatch

import java.io.IOException

/** An ad, ad group or the whole ad tag failed to load. */
class AdLoadError(cause: Throwable?) : IOException(cause)

package app.cache

import android.net.Uri

/** Key of a cached image. */
fun interface CacheKey {
  fun matchesUri(uri: Uri): Boolean
}

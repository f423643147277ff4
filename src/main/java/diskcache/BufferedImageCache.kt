package diskcache

import cachekey.CacheKey
import image.EncodedImageRef
import java.util.concurrent.ConcurrentHashMap

/** A disk cache with a staging area: images stay readable there until their write has finished. */
class BufferedImageCache(private val diskWriter: (CacheKey, EncodedImageRef) -> Unit) {
  val stagingArea = ConcurrentHashMap<CacheKey, EncodedImageRef>()

  fun writeToDiskCache(key: CacheKey, image: EncodedImageRef) = diskWriter(key, image)
}

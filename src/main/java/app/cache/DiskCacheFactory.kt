package app.cache

import android.content.Context

/** Makes the disk cache in the app's cache directory; a size of 0 means the default size. */
class DiskCacheFactory(@JvmField val context: Context?, @JvmField val maxSizeBytes: Long)

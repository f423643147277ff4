/*
 * Groups several unrelated interfaces in one class, with behaviour chosen by variant. As an
 * ImagePool it allocates a new Bitmap on each request and recycles on release, so nothing is kept.
 * As a ComponentFactory it yields a ProviderProxy for variant 4 and a ProviderAdapter for any
 * other. As a MediaChunkIterator it is always ended and holds no chunks.
 */
package imagepool

import bitmapcache.ImagePool
import memory.PoolListener
import android.graphics.Bitmap
import android.net.Uri
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.gms.stats.zzd
import providers.ProviderMarker
import providers.ProviderProxy
import adapters.ProviderAdapter
import targets.ProviderTarget
import tags.ProviderTag
import components.ComponentContainer
import components.ComponentFactory
import java.util.LinkedHashSet
import java.util.NoSuchElementException

open class BitmapPool(val variant: Int) : ImagePool, ComponentFactory, PoolListener, zzd, MediaChunkIterator {
    companion object {
        @JvmField
        var instance: BitmapPool? = null

        /**
         * URIs longer than 30 characters keep their first 30 plus "...", so a 45-character URI
         * becomes 33 characters; shorter ones return unchanged.
         */
        @JvmStatic
        fun truncateUri(uri: Uri): String {
            var uriString = uri.toString()
            if (uriString.length > 30) {
                uriString = uriString.substring(0, 30) + "..."
            }
            return uriString
        }
    }
    /**
     * Variant 3 falls into the else branch of create.
     */
    constructor() : this(3)

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }
    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun create(container: ComponentContainer): Any? {
        return when (variant) {
            4 -> {
                // The cast throws if the container yields anything else, including null.
                val marker = container.getDeferred(ProviderMarker::class.java) as ProviderMarker
                ProviderProxy(marker)
            }
            else -> {
                val proxyFactory = container.provider(ProviderTag::class.java)
                ProviderAdapter(ProviderTarget::class.java, proxyFactory)
            }
        }
    }
    override fun release(bitmap: Bitmap) {
       bitmap.recycle()
    }

    /**
     * Nothing is held, so there is nothing to trim or clear.
     */
    override fun trimMemory(level: Int) {
    }

    override fun clearMemory() {
    }

    /**
     * isEnded is always true, so callers that check it first never reach these throwing getters.
     */
    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getDataSpec(): DataSpec {
        throw NoSuchElementException()
    }

    override fun isEnded(): Boolean {
        return true
    }

    /**
     * There is never a next chunk to move to.
     */
    override fun next(): Boolean {
        return false
    }

    override fun reset() {}
}

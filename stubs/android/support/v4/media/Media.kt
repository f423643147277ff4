// Stand-in for the Android support media library (android.support.v4.media): only the members this app calls.
package android.support.v4.media

import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel

/** Media metadata: a bundle of values under the METADATA_KEY_* keys. */
class MediaMetadataCompat(@JvmField val bundle: Bundle) {

    constructor(parcel: Parcel) : this(parcel.readBundle(MediaMetadataCompat::class.java.classLoader) ?: Bundle())

    companion object {
        const val METADATA_KEY_TITLE = "android.media.metadata.TITLE"
        const val METADATA_KEY_ARTIST = "android.media.metadata.ARTIST"
        const val METADATA_KEY_ALBUM = "android.media.metadata.ALBUM"
        const val METADATA_KEY_ALBUM_ARTIST = "android.media.metadata.ALBUM_ARTIST"
        const val METADATA_KEY_ART = "android.media.metadata.ART"
        const val METADATA_KEY_ALBUM_ART = "android.media.metadata.ALBUM_ART"
        const val METADATA_KEY_ALBUM_ART_URI = "android.media.metadata.ALBUM_ART_URI"
        const val METADATA_KEY_DISPLAY_TITLE = "android.media.metadata.DISPLAY_TITLE"
        const val METADATA_KEY_MEDIA_URI = "android.media.metadata.MEDIA_URI"
    }
}

/** MediaMetadataCompat.Builder: d puts a string, b a bitmap; the bundle is [b]. */
@Suppress("UNUSED_PARAMETER")
class c_2(kind: Int) {
    @JvmField
    val b = Bundle()

    fun d(key: String, value: String?): c_2 = apply { b.putString(key, value) }

    fun b(key: String, value: Bitmap?): c_2 = apply { b.putParcelable(key, value) }
}

/** A media item's description, converted (a) from the platform's. */
class MediaDescriptionCompat(
    @JvmField val mediaId: String?,
    @JvmField val title: CharSequence?,
    @JvmField val subtitle: CharSequence?,
    @JvmField val description: CharSequence?,
    @JvmField val iconBitmap: Bitmap?,
    @JvmField val iconUri: Uri?,
    @JvmField val extras: Bundle?,
    @JvmField val mediaUri: Uri?
) {
    companion object {
        @JvmStatic
        fun a(platform: MediaDescription): MediaDescriptionCompat = MediaDescriptionCompat(
            platform.mediaId, platform.title, platform.subtitle, platform.description,
            platform.iconBitmap, platform.iconUri, platform.extras, platform.mediaUri
        )
    }
}

/** A rating: its style and value. */
class RatingCompat(@JvmField val ratingStyle: Int, @JvmField val ratingValue: Float)

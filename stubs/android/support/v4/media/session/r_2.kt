// Stand-in for the Android support media library (MediaSessionCompat): keeps what it is given.
package android.support.v4.media.session

import android.content.Context
import android.support.v4.media.MediaMetadataCompat

/** Media session: b sets it active or not, c sets its metadata. */
@Suppress("UNUSED_PARAMETER")
class r_2(context: Context, @JvmField val tag: String) {
    @JvmField
    var isActive = false

    @JvmField
    var metadata: MediaMetadataCompat? = null

    fun b(active: Boolean) {
        isActive = active
    }

    fun c(metadata: MediaMetadataCompat?) {
        this.metadata = metadata
    }
}

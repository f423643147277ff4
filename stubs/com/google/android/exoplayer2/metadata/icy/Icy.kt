// Stand-in for ExoPlayer 2's ICY metadata entries: working parcelable data classes.
package com.google.android.exoplayer2.metadata.icy

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator
import com.google.android.exoplayer2.metadata.Metadata

/** One ICY in-stream metadata block: its raw bytes and its StreamTitle and StreamUrl values. */
class IcyInfo(@JvmField val rawMetadata: ByteArray, @JvmField val title: String?, @JvmField val url: String?) : Metadata.Entry {
    /**
     * Unlike ExoPlayer's IcyInfo, whose equals compares the raw metadata bytes, this stub keeps
     * identity equality, so equal blocks compare unequal.
     */
    constructor(parcel: Parcel) : this(parcel.createByteArray()!!, parcel.readString(), parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(rawMetadata)
        dest.writeString(title)
        dest.writeString(url)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(12)
    }
}

/** The icy-* response headers of a stream. */
data class IcyHeaders(
    @JvmField val bitrate: Int,
    @JvmField val genre: String?,
    @JvmField val name: String?,
    @JvmField val url: String?,
    @JvmField val isPublic: Boolean,
    @JvmField val metadataInterval: Int,
) : Metadata.Entry {
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bitrate)
        dest.writeString(genre)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeInt(if (isPublic) 1 else 0)
        dest.writeInt(metadataInterval)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(11)
    }
}

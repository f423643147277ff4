// Stand-in for ExoPlayer 2's FLAC metadata entries: working parcelable data classes.
package com.google.android.exoplayer2.metadata.flac

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator
import com.google.android.exoplayer2.metadata.Metadata

/** A FLAC picture block. */
class PictureFrame(
    @JvmField val pictureType: Int,
    @JvmField val mimeType: String?,
    @JvmField val description: String?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val depth: Int,
    @JvmField val colors: Int,
    @JvmField val pictureData: ByteArray,
) : Metadata.Entry {
    /**
     * Unlike ExoPlayer's PictureFrame, no equals or hashCode is overridden, so frames with equal
     * fields and picture bytes compare unequal.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString(), parcel.readString(),
        parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createByteArray()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pictureType)
        dest.writeString(mimeType)
        dest.writeString(description)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(depth)
        dest.writeInt(colors)
        dest.writeByteArray(pictureData)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(9)
    }
}

/** A Vorbis comment: key and value. */
data class VorbisComment(@JvmField val key: String?, @JvmField val value: String?) : Metadata.Entry {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(10)
    }
}

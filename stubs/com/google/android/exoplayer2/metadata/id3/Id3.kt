// Stand-in for ExoPlayer 2's ID3 frames: working parcelable data classes.
package com.google.android.exoplayer2.metadata.id3

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator
import com.google.android.exoplayer2.metadata.Metadata

/** An ID3 frame with its four-letter id. */
abstract class Id3Frame(@JvmField val id: String) : Metadata.Entry {
    /**
     * ApicFrame, BinaryFrame and ChapterFrame below do not override equals or hashCode, unlike
     * ExoPlayer's frames, which compare their fields and bytes, so equal frames here compare
     * unequal.
     */
    override fun describeContents() = 0
}

/** An attached picture (APIC) frame. */
class ApicFrame(
    @JvmField val mimeType: String?,
    @JvmField val description: String?,
    @JvmField val pictureType: Int,
    @JvmField val pictureData: ByteArray,
) : Id3Frame("APIC") {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.createByteArray()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mimeType)
        dest.writeString(description)
        dest.writeInt(pictureType)
        dest.writeByteArray(pictureData)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(27)
    }
}

/** A frame kept as raw bytes under its id. */
class BinaryFrame(id: String, @JvmField val data: ByteArray) : Id3Frame(id) {
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.createByteArray()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeByteArray(data)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(28)
    }
}

/** A chapter (CHAP) frame with its sub-frames. */
class ChapterFrame(
    @JvmField val chapterId: String?,
    @JvmField val startTimeMs: Int,
    @JvmField val endTimeMs: Int,
    @JvmField val startOffset: Long,
    @JvmField val endOffset: Long,
    @JvmField val subFrames: Array<Id3Frame>,
) : Id3Frame("CHAP") {
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(),
        Array(parcel.readInt()) { parcel.readParcelable<Id3Frame>(Id3Frame::class.java.classLoader)!! }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chapterId)
        dest.writeInt(startTimeMs)
        dest.writeInt(endTimeMs)
        dest.writeLong(startOffset)
        dest.writeLong(endOffset)
        dest.writeInt(subFrames.size)
        for (subFrame in subFrames) dest.writeParcelable(subFrame, 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(29)
    }
}

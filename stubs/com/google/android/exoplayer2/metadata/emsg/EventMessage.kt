// Stand-in for ExoPlayer 2's EventMessage: a working parcelable data class.
package com.google.android.exoplayer2.metadata.emsg

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator
import com.google.android.exoplayer2.metadata.Metadata

/** An in-band event message (emsg box). */
class EventMessage(
    @JvmField val schemeIdUri: String,
    @JvmField val value: String?,
    @JvmField val durationMs: Long,
    @JvmField val id: Long,
    @JvmField val messageData: ByteArray,
) : Metadata.Entry {
    /**
     * Unlike ExoPlayer's EventMessage, equals and hashCode are not overridden, so messages with
     * equal fields compare unequal.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.createByteArray()!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(schemeIdUri)
        dest.writeString(value)
        dest.writeLong(durationMs)
        dest.writeLong(id)
        dest.writeByteArray(messageData)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(8)
    }
}

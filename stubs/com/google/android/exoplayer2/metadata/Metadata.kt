// Stand-in for ExoPlayer 2's Metadata: a working, parcelable list of metadata entries.
package com.google.android.exoplayer2.metadata

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator

class Metadata(vararg entries: Entry) : Parcelable {
    @JvmField val entries: Array<out Entry> = entries

    constructor(entries: List<Entry>) : this(*entries.toTypedArray())

    constructor(parcel: Parcel) : this(*Array(parcel.readInt()) {
        parcel.readParcelable<Entry>(Entry::class.java.classLoader)!!
    })

    interface Entry : Parcelable

    /**
     * Unlike ExoPlayer's Metadata, equals and hashCode are not overridden, so two lists with equal
     * entries compare unequal.
     */
    fun length(): Int = entries.size

    operator fun get(index: Int): Entry = entries[index]

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(entries.size)
        for (entry in entries) dest.writeParcelable(entry, 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(4)
    }
}

fun interface MetadataOutput {
    fun onMetadata(metadata: Metadata)
}

// Stand-in for ExoPlayer 2's AppInfoTable: a working parcelable data class.
package com.google.android.exoplayer2.metadata.dvbsi

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator
import com.google.android.exoplayer2.metadata.Metadata

/** A DVB application information table entry: its control code and URL. */
data class AppInfoTable(@JvmField val controlCode: Int, @JvmField val url: String) : Metadata.Entry {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(controlCode)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = ParcelCreator(5)
    }
}

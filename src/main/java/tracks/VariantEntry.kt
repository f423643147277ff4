package tracks

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator

/** One variant of an HLS stream: its bitrates and the rendition groups it uses. */
class VariantEntry(
    @JvmField val averageBitrate: Int,
    @JvmField val peakBitrate: Int,
    @JvmField val videoGroupId: String?,
    @JvmField val audioGroupId: String?,
    @JvmField val subtitleGroupId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Each string follows a flag: 0 when the string is there, 1 when it is null. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(averageBitrate)
        dest.writeInt(peakBitrate)
        for (value in arrayOf(videoGroupId, audioGroupId, subtitleGroupId)) {
            if (value == null) {
                dest.writeInt(1)
            } else {
                dest.writeInt(0)
                dest.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator(6)
    }
}

/*
 * Parcels its variants as one list; the constructor casts each element to VariantEntry, so any
 * other element type throws ClassCastException.
 */
package tracks

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator

/** The variants of an HLS track, in playlist order. */
class VariantEntryList(variants: List<*>) : Parcelable {
    @JvmField val variants: List<VariantEntry> = variants.map { it as VariantEntry }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(variants)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator(7)
    }
}

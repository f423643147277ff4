// Stand-in for androidx.versionedparcelable's ParcelImpl: keeps the class name the parcel starts with.
package androidx.versionedparcelable

import android.os.Parcel

class ParcelImpl(source: Parcel) {
  @JvmField val a: String? = source.readString()
}

// Stand-in for androidx.fragment.app's saved states: only the members the app's ParcelCreator uses
// (the parcel-built types keep no fields: nothing in the app reads them). Their creator is ParcelCreator.
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package androidx.fragment.app

import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelCreator

/** Back stack record state. */
class b_2(source: Parcel) {
  companion object {
    @JvmField val CREATOR = ParcelCreator(18) as Parcelable.Creator<b_2>
  }
}

/** Back stack state. */
class c_2(source: Parcel) {
  companion object {
    @JvmField val CREATOR = ParcelCreator(19) as Parcelable.Creator<c_2>
  }
}

/** Launched fragment info: c = fragment id, d = request code. */
class T_2 {
  @JvmField var c: String? = null
  @JvmField var d: Int = 0

  companion object {
    @JvmField val CREATOR = ParcelCreator(20) as Parcelable.Creator<T_2>
  }
}

/** Fragment manager state. */
class Y_2 {
  @JvmField var c: ArrayList<String>? = null
  @JvmField var d: ArrayList<String>? = null
  @JvmField var e: Array<b_2>? = null
  @JvmField var f: Int = 0
  @JvmField var g: String? = null
  @JvmField var h: ArrayList<String>? = null
  @JvmField var i: ArrayList<c_2>? = null
  @JvmField var j: ArrayList<T_2>? = null
}

/** Fragment state. */
class c0_2(source: Parcel)

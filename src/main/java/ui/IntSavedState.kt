package ui

import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import app.core.ParcelCreator

/** A view's saved state plus one int; the int is written after the parent state. */
class IntSavedState : AbsSavedState {
    @JvmField var value: Int = 0

    constructor(superState: Parcelable?) : super(superState ?: EMPTY_STATE)

    /** Reads only the parent state; the caller reads [value] next. */
    constructor(source: Parcel) : super(source, IntSavedState::class.java.classLoader)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator(1)
    }
}

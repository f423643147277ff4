/*
 * Holds a PendingIntent and a no-op flag fixed at construction and writes both to a Parcel.
 */
package intents

import android.app.PendingIntent
import android.os.Parcel

class PendingIntentInfoImpl(private val pendingIntent: PendingIntent?, private val noOp: Boolean) : PendingIntentInfo() {
    override fun pendingIntent(): PendingIntent? = pendingIntent

    override fun isNoOp(): Boolean = noOp

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pendingIntent, flags)
        // Flag follows the intent, as 1 for true, 0 otherwise.
        dest.writeInt(if (noOp) 1 else 0)
    }
}

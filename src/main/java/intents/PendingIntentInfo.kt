package intents

import android.app.PendingIntent
import android.os.Parcelable
import app.core.ParcelCreator

/** What the review flow needs to launch: its PendingIntent, and whether it does nothing. */
abstract class PendingIntentInfo : Parcelable {
    abstract fun pendingIntent(): PendingIntent?

    abstract fun isNoOp(): Boolean

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator(3)
    }
}

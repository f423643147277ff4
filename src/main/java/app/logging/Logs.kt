package app.logging

import android.util.Log
import java.util.Locale

/** Formats a message with its arguments and writes it to the log as a warning. */
object Logs {
    @JvmStatic
    fun log(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(Locale.US, format, *args))
    }
}

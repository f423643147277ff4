/*
 * Writes a tagged message to the Android log at error level.
 */
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}

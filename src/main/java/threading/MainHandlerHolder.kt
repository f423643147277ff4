/*
 * Builds one holder lazily on first get, synchronized by Kotlin's default lazy, so every caller
 * posts to the same main-looper Handler.
 */
package threading

import android.os.Handler
import android.os.Looper

/** One main-looper handler shared by the app. */
class MainHandlerHolder private constructor() {
    @JvmField val handler = Handler(Looper.getMainLooper())

    companion object {
        private val instance by lazy { MainHandlerHolder() }

        @JvmStatic
        fun get(): MainHandlerHolder = instance
    }
}

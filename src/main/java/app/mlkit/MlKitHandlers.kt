package app.mlkit

import android.os.Handler
import android.os.HandlerThread

/** The one background thread that ML Kit work runs on, and its handler. */
class MlKitHandlers private constructor() {
    @JvmField
    val handler: Handler

    init {
        val thread = HandlerThread("MLHandler", 9)
        thread.start()
        handler = Handler(thread.looper)
    }

    companion object {
        private val shared by lazy { MlKitHandlers() }

        @JvmStatic
        fun getInstance(): MlKitHandlers = shared
    }
}

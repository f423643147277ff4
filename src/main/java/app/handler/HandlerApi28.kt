package app.handler

import android.os.Handler
import android.os.Looper

/** Handler calls that exist from API 28. */
object HandlerApi28 {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}

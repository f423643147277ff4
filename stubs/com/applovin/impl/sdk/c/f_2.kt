// Stand-in for the AppLovin SDK's logging helper: only the member this app calls.
package com.applovin.impl.sdk.c

import android.util.Log

class f_2 {
    companion object {
        /** Logs [message] followed by [value] as a warning under [tag]. */
        @JvmStatic fun l(value: Int, message: String?, tag: String?) {
            Log.w(tag, message + value)
        }
    }
}

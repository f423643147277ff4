package connectivity

import android.content.Context
import android.net.ConnectivityManager
import handlers.NetworkChangeHandler

/** Remembers the last known connection state and whom to tell when it changes. */
class NetworkMonitor(context: Context, @JvmField val listener: NetworkChangeHandler) {
    @JvmField
    var connected: Boolean = isConnected(context)

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}

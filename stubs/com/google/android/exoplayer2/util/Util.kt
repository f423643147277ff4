// Stand-in for ExoPlayer 2 (util): only the members this app calls.
package com.google.android.exoplayer2.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import java.util.concurrent.CopyOnWriteArraySet

object Assertions {
    @JvmStatic fun checkState(expression: Boolean) { if (!expression) throw IllegalStateException() }
    @JvmStatic fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}

open class ConditionVariable : androidx.media3.common.util.ConditionVariable()

class ListenerSet {
    fun interface Event<T> {
        fun invoke(listener: T)
    }

    companion object {
        /** Hands the event to every listener in the snapshot. */
        @JvmStatic
        fun a(listeners: CopyOnWriteArraySet<*>, eventFlag: Int, event: Event<*>) {
            @Suppress("UNCHECKED_CAST")
            for (listener in listeners) (event as Event<Any?>).invoke(listener)
        }
    }
}

/**
 * Keeps the device's network type (0 unknown, 1 offline, 2 wifi, 5 4G, 6 other cellular,
 * 7 ethernet, 8 other, 10 5G non-standalone).
 */
class NetworkTypeObserver {
    fun interface Listener {
        fun onNetworkTypeChanged(networkType: Int)
    }

    var networkType = 0
        private set

    @Synchronized
    fun updateNetworkType(networkType: Int) {
        this.networkType = networkType
    }

    companion object {
        @JvmStatic
        fun getNetworkTypeFromConnectivityManager(context: Context): Int {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return 0
            val networkInfo = try {
                connectivityManager.activeNetworkInfo
            } catch (e: SecurityException) {
                return 0
            }
            if (networkInfo == null || !networkInfo.isConnected) return 1
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> 2
                ConnectivityManager.TYPE_WIMAX -> 5
                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI ->
                    if (networkInfo.subtype == 13) 5 else 6
                ConnectivityManager.TYPE_ETHERNET -> 7
                else -> 8
            }
        }

        /** Tells a newly registered listener the current type. */
        @JvmStatic
        fun a(observer: NetworkTypeObserver, listener: Listener) {
            listener.onNetworkTypeChanged(observer.networkType)
        }
    }
}

/** Tells the observer whether a 4G connection is in fact 5G non-standalone. */
class m_2(@JvmField val observer: NetworkTypeObserver, @JvmField val kind: Int) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        val overrideType = telephonyDisplayInfo.overrideNetworkType
        val is5gNsa = overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
            overrideType == 4 || overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        observer.updateNetworkType(if (is5gNsa) 10 else 5)
    }
}

object Util {
    @JvmField val SDK_INT = Build.VERSION.SDK_INT

    /** Propagates a cancelled result future to its source: futures are not used by this stand-in. */
    @JvmStatic fun a(resultFuture: Any?, sourceFuture: Any?) {}
}

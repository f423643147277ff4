package referrer

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers the calls made on the install referrer state listener proxy (kind 0). When setup
 * finishes with response 0 (OK) the referrer is read from the client into the connector and the
 * connection is closed; other responses and disconnects are only logged.
 */
class ReferrerInvocationHandler(
    @JvmField val connector: InstallReferrerConnector,
    @JvmField val kind: Int,
) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        // equals, hashCode and toString of the proxy are answered by this handler.
        if (method.declaringClass == Any::class.java) {
            return method.invoke(this, *(args ?: emptyArray()))
        }
        when (method.name) {
            "onInstallReferrerSetupFinished" -> {
                val responseCode = args?.getOrNull(0) as? Int ?: return null
                onSetupFinished(responseCode)
            }
            "onInstallReferrerServiceDisconnected" -> Log.d(TAG, "SERVICE_DISCONNECTED")
        }
        return null
    }

    private fun onSetupFinished(responseCode: Int) {
        when (responseCode) {
            0 -> try {
                Log.d(TAG, "OK")
                val clientClass = InstallReferrerConnector.clientClass
                val details = clientClass.getMethod("getInstallReferrer").invoke(connector.client)
                connector.installReferrer =
                    details?.javaClass?.getMethod("getInstallReferrer")?.invoke(details) as String?
                clientClass.getMethod("endConnection").invoke(connector.client)
            } catch (e: Exception) {
                System.err.println("RNInstallReferrerClient exception. getInstallReferrer will be unavailable: " + e.message)
                e.printStackTrace(System.err)
            }
            1 -> Log.d(TAG, "SERVICE_UNAVAILABLE")
            2 -> Log.d(TAG, "FEATURE_NOT_SUPPORTED")
        }
    }

    private companion object {
        const val TAG = "InstallReferrerState"
    }
}

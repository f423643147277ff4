package referrer

/**
 * Holds the reflectively built install referrer client, the listener proxy handed to it, and the
 * referrer string once the client reports it. The client library is optional: its classes are
 * looked up when needed, and a missing class surfaces as ClassNotFoundException to the caller.
 */
class InstallReferrerConnector {
    @JvmField var client: Any? = null
    @JvmField var listenerProxy: Any? = null
    @JvmField var installReferrer: String? = null

    companion object {
        @JvmStatic
        val clientClass: Class<*>
            get() = Class.forName("com.android.installreferrer.api.InstallReferrerClient")

        @JvmStatic
        val stateListenerClass: Class<*>
            get() = Class.forName("com.android.installreferrer.api.InstallReferrerStateListener")
    }
}

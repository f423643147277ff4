package transport

/** One event for upload: the log source (transport) name, when it happened and its bytes. */
data class TransportEvent(val transportName: String, val eventMillis: Long, val payload: ByteArray?)

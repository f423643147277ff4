package transport

/** Where events go: the name of the backend that uploads them. */
data class TransportContext(val backendName: String)

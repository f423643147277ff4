package app.dispatch

/** Holds the receiver that a DispatchTask of type 0 delivers its index and payload to. */
class CallbackHolder(@JvmField val receiver: Receiver) {

    fun interface Receiver {
        fun deliver(index: Int, payload: Any?)
    }
}

package requests

/** A load that can be started, cleared and asked about its state. */
interface LoadRequest {
    fun begin()

    fun clear()

    fun isComplete(): Boolean

    fun isCleared(): Boolean
}

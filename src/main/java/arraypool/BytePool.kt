package arraypool

/** Lends out byte arrays and takes them back for reuse. */
interface BytePool {
    /** A byte array of at least [size] bytes. */
    fun get(size: Int): Any

    fun release(array: Any)
}

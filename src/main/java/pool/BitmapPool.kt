package pool

/** Pool of values keyed by their size in bytes. */
interface BitmapPool {
    /** A value of [size] bytes: a pooled one if there is one, otherwise a new one. */
    fun get(size: Int): Any?

    /** Hands [value] back so that a later get may reuse it. */
    fun release(value: Any?)
}

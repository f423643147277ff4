package inject

/** Supplies a value on demand. */
fun interface ValueProvider {
    fun get(): Any?
}

package app.references

/** One reference to a shared value; each reference must be closed once. */
class CloseableRef private constructor(private val shared: SharedRef) {
    private var closed = false

    fun get(): Any? = shared.get()

    /** A further reference to the same value. */
    fun clone(): CloseableRef {
        shared.addRef()
        return CloseableRef(shared)
    }

    fun close() {
        synchronized(this) {
            if (closed) {
                return
            }
            closed = true
        }
        shared.release()
    }

    companion object {
        @JvmStatic
        fun of(value: Any?): CloseableRef = CloseableRef(SharedRef(value))

        @JvmStatic
        fun closeSafely(reference: CloseableRef?) {
            reference?.close()
        }
    }
}

package app.references

import java.io.Closeable

/** A value shared by several references; it is closed when the last one lets go. */
class SharedRef(value: Any?) {
    private var value: Any? = value
    private var refCount = 1

    @Synchronized
    fun get(): Any? = value

    @Synchronized
    fun addRef() {
        refCount++
    }

    fun release() {
        val toClose: Any?
        synchronized(this) {
            refCount--
            if (refCount > 0) {
                return
            }
            toClose = value
            value = null
        }
        (toClose as? Closeable)?.close()
    }
}

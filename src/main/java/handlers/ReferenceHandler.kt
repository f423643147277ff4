package handlers

import reference.CloseableReference

/** Told about a reference that was dropped without being closed. */
fun interface ReferenceHandler {
    fun reportLeak(reference: CloseableReference<*>)
}

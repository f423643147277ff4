package app.references

/** Told about shared references that were never closed. */
interface LeakHandler {
    fun prepareReport()

    fun reportLeak(reference: SharedRef, throwable: Throwable?)
}

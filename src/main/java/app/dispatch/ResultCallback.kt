package app.dispatch

/** Receives a result code, and for some codes a payload such as a Throwable. */
interface ResultCallback {
    fun onResult(code: Int, data: Any?)
}

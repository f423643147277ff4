package lambdas

/** Runnable selected by index; index 17 (the surface sync callback) does nothing. */
class IndexedRunnable(private val index: Int) : Runnable {
    override fun run() = Unit
}

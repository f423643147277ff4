package tasks

/**
 * Delivers a broadcast's event to [target] on its handler. Kind 19 (a w0_2 event source) is the
 * only kind; that stand-in has no listener to call, so the run ends there.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

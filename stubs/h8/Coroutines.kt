// Stand-in for kotlinx.coroutines' launch helpers as the app calls them (shrunk names): they hand on to kotlinx.coroutines.
package h8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Builders: a = CoroutineScope(context), p = launch with defaults (mask bit 1: context, bit 2: start). */
object B_2 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun p(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            CoroutineStart.DEFAULT,
            block
        )
}

/** Dispatchers: a = Dispatchers.Default. */
object L_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}

/*
 * A single-method callback that is handed each Intent to act on.
 */
package receiving

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}

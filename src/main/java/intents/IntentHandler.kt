/*
 * Single-method callback that receives an Intent to act on.
 */
package intents

import android.content.Intent

fun interface IntentHandler {
  fun handleIntent(intent: Intent)
}

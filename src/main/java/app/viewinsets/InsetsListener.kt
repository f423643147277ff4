/*
 * Callback that receives a view's insets state and returns the state to pass on.
 */
package app.viewinsets

import android.view.View

fun interface InsetsListener {
  fun onApplyInsets(v: View, insets: WindowInsetsState): WindowInsetsState
}

/*
 * Returns a new, empty SurfaceControl transaction on each call.
 */
package transactions

import android.view.SurfaceControl

object TransactionFactory {
    @JvmStatic
    fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}

package playback

import android.view.AttachedSurfaceControl
import android.view.SurfaceControl

object SurfaceControls {
    /** Applies the transaction with the next frame drawn on the surface. */
    @JvmStatic
    fun applyOnDraw(control: AttachedSurfaceControl, transaction: SurfaceControl.Transaction): Boolean =
        control.applyTransactionOnDraw(transaction)
}

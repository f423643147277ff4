package ui

import android.graphics.Typeface
import android.widget.TextView

/** Sets a typeface and style on a text view when run; [kind] 2 is the only kind. */
class TypefaceTask(
    @JvmField val textView: TextView,
    @JvmField val typeface: Typeface?,
    @JvmField val style: Int,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        textView.setTypeface(typeface, style)
    }
}

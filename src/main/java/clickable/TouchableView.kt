package clickable

import android.content.Context
import android.widget.FrameLayout

/** React view that JS made pressable; its presses go to the click handler set on it. */
open class TouchableView(context: Context) : FrameLayout(context)

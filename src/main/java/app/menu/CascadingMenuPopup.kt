package app.menu

import android.os.Handler
import android.os.Looper

/** A popup that shows submenus beside their parents; [infos] are the levels, outermost first. */
class CascadingMenuPopup {
    /** Posts submenu openings, with the menu as token so they can be cancelled. */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val infos = ArrayList<CascadingMenuInfo>()
}

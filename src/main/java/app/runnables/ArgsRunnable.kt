package app.runnables

import android.view.Menu
import app.menu.CascadingMenuInfo
import app.menu.MenuEntry
import app.menu.MenuModel

/** Runs the action selected by [kind] with the arguments it was made with. */
class ArgsRunnable(
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : Runnable {

    /**
     * Kind 8 opens the submenu of a hovered entry: the next open level (first) is closed, then an
     * enabled entry (second) with a submenu is performed on its menu (third) without closing it.
     */
    override fun run() {
        val nextInfo = first as CascadingMenuInfo?
        val entry = second as MenuEntry?
        val menu = third as MenuModel
        nextInfo?.menu?.close()
        if (entry != null && entry.isEnabled && entry.hasSubMenu()) {
            menu.performIdentifierAction(entry.itemId, Menu.FLAG_PERFORM_NO_CLOSE)
        }
    }
}

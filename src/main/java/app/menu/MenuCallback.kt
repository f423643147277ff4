package app.menu

import android.view.MenuItem

/** Told when an item of a menu is chosen and when the menu's mode changes. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean

    fun onMenuModeChange(menu: MenuModel)
}

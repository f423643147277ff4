package app.menu

import android.view.MenuItem

/** One item of a MenuModel, backed by a platform menu item. */
class MenuEntry(private val item: MenuItem) : MenuItem by item

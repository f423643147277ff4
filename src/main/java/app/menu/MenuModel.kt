package app.menu

import android.view.Menu

/** A menu shown by the app bar or a cascading popup, backed by a platform menu. */
class MenuModel(private val menu: Menu) : Menu by menu

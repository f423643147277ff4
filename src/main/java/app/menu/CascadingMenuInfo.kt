package app.menu

/** One menu level shown by a CascadingMenuPopup. */
class CascadingMenuInfo(@JvmField val menu: MenuModel)

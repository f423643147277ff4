package app.appbar

import android.widget.Toolbar

/** The decor that shows an action bar through a toolbar. */
class ToolbarDecor(@JvmField val toolbar: Toolbar)

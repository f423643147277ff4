package app.appbar

import android.view.Window

/** An action bar drawn by a toolbar decor; menu changes are reported to the window callback. */
class ActionBarMenuHost(@JvmField val decor: ToolbarDecor, @JvmField val windowCallback: Window.Callback)

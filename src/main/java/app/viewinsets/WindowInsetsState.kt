package app.viewinsets

import android.view.WindowInsets

/** The window insets a view gets. */
class WindowInsetsState(@JvmField val insets: WindowInsets?)

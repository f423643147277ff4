// Stand-in for androidx.appcompat.widget: only the members this app calls.
package androidx.appcompat.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.menu.MenuEntry
import app.menu.MenuModel

/** AppCompatTextView. */
open class h0_2(context: Context) : TextView(context)

/** Saved state of a spinner view: c = dropdown showing. */
class V_2(source: Parcel) : View.BaseSavedState(source) {
  @JvmField var c: Boolean = false
}

object c0_2 {
  /** Typeface of the given weight and italic style, based on the family. */
  @JvmStatic fun a(family: Typeface?, weight: Int, italic: Boolean): Typeface = Typeface.create(family, weight, italic)
}

/** Text helper of an AppCompat text view: j = style, l = font typeface, m = async font pending. */
open class d0_2 {
  @JvmField var j: Int = 0
  @JvmField var l: Typeface? = null
  @JvmField var m: Boolean = false
}

/** Menu item hover listener. */
interface N0_2 {
  fun k(menu: MenuModel, menuItem: MenuItem)
  fun o(menu: MenuModel, menuEntry: MenuEntry?)
}

interface n0_2

interface p_2

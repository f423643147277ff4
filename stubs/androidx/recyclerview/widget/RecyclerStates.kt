// Stand-in for androidx.recyclerview's saved states: plain holders the app's ParcelCreator fills.
package androidx.recyclerview.widget

/** Linear layout manager state: c = anchor position, d = anchor offset, e = anchor from end. */
class x_2 {
  @JvmField var c: Int = 0
  @JvmField var d: Int = 0
  @JvmField var e: Boolean = false
}

/** Full span item: c = position, d = gap direction, e = gap per span, f = unwanted gap after. */
class e0_2 {
  @JvmField var c: Int = 0
  @JvmField var d: Int = 0
  @JvmField var e: IntArray? = null
  @JvmField var f: Boolean = false
}

/** Staggered grid layout manager state. */
class f0_2 {
  @JvmField var c: Int = 0
  @JvmField var d: Int = 0
  @JvmField var e: Int = 0
  @JvmField var f: IntArray? = null
  @JvmField var g: Int = 0
  @JvmField var h: IntArray? = null
  @JvmField var i: List<*>? = null
  @JvmField var j: Boolean = false
  @JvmField var k: Boolean = false
  @JvmField var l: Boolean = false
}

// Stand-in for SwipeRefreshLayout's saved state: the view state, then the refreshing flag.
package androidx.swiperefreshlayout.widget

import android.os.Parcel
import android.view.View

class l_2(source: Parcel) : View.BaseSavedState(source) {
  @JvmField val c: Boolean = source.readByte().toInt() != 0
}

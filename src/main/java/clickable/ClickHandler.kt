package clickable

import android.view.View
import app.support.TypedHolder
import com.facebook.react.bridge.Callback

/** Tells the holder's JS callback (its payload) the React tag (its arg) of each press. */
class ClickHandler(@JvmField val holder: TypedHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        (holder.payload as Callback?)?.invoke(holder.arg)
    }
}

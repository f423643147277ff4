// Stand-in for androidx.activity: ComponentActivity (p_2), the activity result registry (n_2) and the
// members this app calls.
package androidx.activity

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent

/** Activity result registry: request codes to keys, keys to callbacks, and results kept for later. */
abstract class n_2 {
  class CallbackAndContract(@JvmField val a: Any?)

  @JvmField val a: MutableMap<Int, String> = HashMap()
  @JvmField val d: MutableList<String> = ArrayList()
  @JvmField val e: MutableMap<String, CallbackAndContract> = HashMap()
  @JvmField val f: MutableMap<String, Any?> = HashMap()
  @JvmField val g: MutableMap<String, Any?> = HashMap()

  /** Keeps the raw result under the request's key; false when the request code is unknown. */
  fun a(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    val key = a[requestCode] ?: return false
    g.remove(key)
    f[key] = Instrumentation.ActivityResult(resultCode, data)
    return true
  }
}

object m_2 {
  /** Concatenates: first, a, second, b, third. */
  @JvmStatic fun h(a: Int, b: Int, first: String, second: String, third: String): String = "$first$a$second$b$third"
}

/** The back-press dispatcher. */
class H_2

/** ComponentActivity. */
open class p_2 : Activity() {
  fun removeOnPictureInPictureModeChangedListener(listener: Any) {}

  fun removeOnUserLeaveHintListener(listener: Any) {}

  companion object {
    @JvmStatic fun addObserverForBackInvoker(activity: p_2, dispatcher: H_2) {}
  }
}

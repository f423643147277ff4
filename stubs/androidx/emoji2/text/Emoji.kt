// Stand-in for androidx.emoji2.text (font-provider emoji loading): only the members this app calls.
package androidx.emoji2.text

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import loading.LoadCallback
import query.ProductQuery

/** Background loader of the default config: a = context. */
class m_2(@JvmField val a_4: Context)

/** Metadata repo loader. */
interface j_2 {
  fun a(callback: l_2)
}

/** Font-request loader: d = lock, f = executor that loads the font. */
open class r_2 : j_2 {
  @JvmField val d = Any()
  @JvmField var f: Executor? = null

  /** No font provider answers here: the load fails. */
  override fun a(callback: l_2) = callback.onFailed(IllegalStateException("Font provider not available"))
}

/** Loader callback that shuts the load executor down once the load ends. */
class l_2(private val callback: LoadCallback, private val executor: ThreadPoolExecutor) {
  fun onFailed(throwable: Throwable) {
    try {
      callback.onFailed(throwable)
    } finally {
      executor.shutdown()
    }
  }
}

/** Product of a query: a = its query text. */
class p_2(query: ProductQuery) {
  @JvmField val a: String? = query.query
}

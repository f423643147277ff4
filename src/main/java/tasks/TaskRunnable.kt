package tasks

import app.ads.result.AdResult
import com.google.android.gms.internal.ads.B3_2

/** Tells the ads preload manager that start-up has finished (on the thread it is posted to). */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
  override fun run() {
    (target as B3_2).a(null as AdResult?)
  }
}

package app.core

import android.content.Intent
import android.os.PowerManager

/** Holds a wake lock while intents delivered with it are handled. */
object IntentTaskHelper {
  const val EXTRA_WAKEFUL = "com.google.firebase.iid.WakeLockHolder.wakefulintent"
  @JvmField var wakeLock: PowerManager.WakeLock? = null

  /** The intent's work is done: its hold on the wake lock is given up, once. */
  @JvmStatic
  fun onTaskDone(intent: Intent) = synchronized(this) {
    if (intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
      intent.putExtra(EXTRA_WAKEFUL, false)
      wakeLock?.takeIf { it.isHeld }?.release()
    }
  }
}

// Stand-in for androidx.profileinstaller's receiver: no profile is installed here.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class ProfileInstallReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent?) {}
}

package fonts

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.emoji2.text.r_2

object EmojiConfigFactory {
  /** The emoji set-up through a system-installed emoji font provider; null when there is none. */
  fun create(context: Context): EmojiFontConfig? {
    val providers = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
    val systemProvider = providers.any { (it.providerInfo?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM != 0 }
    return if (systemProvider) EmojiFontConfig(r_2()) else null
  }
}

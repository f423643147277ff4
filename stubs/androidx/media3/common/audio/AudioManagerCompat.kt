// Stand-in for AndroidX Media3's AudioManagerCompat: only the members this app calls.
package androidx.media3.common.audio

import android.media.AudioManager
import android.content.Context
import androidx.media3.common.util.ConditionVariable

object AudioManagerCompat {
    @JvmStatic var audioManager: AudioManager? = null
        private set

    /** Background initialisation step: fetches the system AudioManager, then opens the condition. */
    @JvmStatic
    fun a(context: Context, conditionVariable: ConditionVariable) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        conditionVariable.open()
    }
}

package audio

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import androidx.media3.common.AudioAttributes
import devices.RoutedDevice

/** Encodings and channel count the current audio output takes. */
class AudioSupport(encodings: IntArray?, @JvmField val maxChannelCount: Int) {
    @JvmField val encodings: IntArray = encodings?.sortedArray() ?: intArrayOf(AudioFormat.ENCODING_PCM_16BIT)

    companion object {
        private const val DEFAULT_MAX_CHANNEL_COUNT = 8

        /** Plain 16-bit PCM on 8 channels: what every output takes. */
        @JvmField
        val DEFAULT = AudioSupport(intArrayOf(AudioFormat.ENCODING_PCM_16BIT), DEFAULT_MAX_CHANNEL_COUNT)

        /**
         * Reads an HDMI audio plug broadcast. Bluetooth A2DP outputs and an unplugged or missing
         * HDMI state give [DEFAULT].
         */
        @JvmStatic
        fun fromIntent(context: Context, intent: Intent?, attributes: AudioAttributes?, routedDevice: RoutedDevice?): AudioSupport {
            if (routedDevice?.device?.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) return DEFAULT
            if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) return DEFAULT
            return AudioSupport(
                intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, DEFAULT_MAX_CHANNEL_COUNT),
            )
        }
    }
}

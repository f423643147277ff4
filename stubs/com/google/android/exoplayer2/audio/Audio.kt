// Stand-in for ExoPlayer 2 (audio): only the members this app calls.
package com.google.android.exoplayer2.audio

import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.util.ConditionVariable

class AudioAttributes(@JvmField val contentType: Int)

interface AudioRendererEventListener {
    fun onAudioDecoderReleased(decoderName: String) {}
    fun onAudioInputFormatChanged(format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {}
    fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    /** Hands events to the listener, if any. */
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioRendererEventListener?) {
        companion object {
            @JvmStatic fun c(dispatcher: EventDispatcher, decoderName: String) {
                dispatcher.listener?.onAudioDecoderReleased(decoderName)
            }

            @JvmStatic fun d(dispatcher: EventDispatcher, format: Format, evaluation: DecoderReuseEvaluation?) {
                dispatcher.listener?.onAudioInputFormatChanged(format, evaluation)
            }

            @JvmStatic fun g(dispatcher: EventDispatcher, skipSilenceEnabled: Boolean) {
                dispatcher.listener?.onSkipSilenceEnabledChanged(skipSilenceEnabled)
            }
        }
    }
}

/** The encodings and channel count that an HDMI audio plug broadcast announces (16-bit PCM stereo without one). */
class AudioCapabilities(@JvmField val supportedEncodings: IntArray, @JvmField val maxChannelCount: Int) {
    companion object {
        /**
         * This stub ignores the context and the plug state and falls back to 2 channels, while
         * ExoPlayer returns its default capabilities of 8 channels when no plugged-in device is
         * reported.
         */
        @JvmStatic
        fun getCapabilities(context: Context, intent: Intent?): AudioCapabilities = AudioCapabilities(
            intent?.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS) ?: intArrayOf(AudioFormat.ENCODING_PCM_16BIT),
            intent?.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2) ?: 2
        )
    }
}

/** Keeps the latest capabilities. */
open class AudioCapabilitiesReceiver {
    @JvmField var audioCapabilities: AudioCapabilities? = null

    /**
     * This stub only stores the value, while ExoPlayer's receiver stores it and informs its
     * listener only when it differs from the last capabilities.
     */
    fun onNewAudioCapabilities(newAudioCapabilities: AudioCapabilities) {
        audioCapabilities = newAudioCapabilities
    }
}

class DefaultAudioSink {
    companion object {
        /** Releases a track on the release thread, then opens the condition. */
        @JvmStatic
        fun a(audioTrack: AudioTrack, releasingConditionVariable: ConditionVariable) {
            try {
                audioTrack.flush()
                audioTrack.release()
            } finally {
                releasingConditionVariable.open()
            }
        }
    }
}

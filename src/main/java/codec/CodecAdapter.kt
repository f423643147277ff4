/*
 * Wraps one MediaCodec and the optional thread its callbacks run on. create makes the codec by
 * name. When given a thread, it starts that thread and registers the buffer callback before
 * configure and start, because MediaCodec only runs asynchronously if the callback is set before
 * configure. The callback pushes ready buffer indices onto the two deques, and each deque is
 * guarded by synchronizing on the deque itself. release frees the codec, then stops the thread.
 */
package codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import codecconfig.CodecConfiguration
import java.util.ArrayDeque

/**
 * A configured, started MediaCodec. Asynchronous adapters get the codec's buffer callbacks on
 * [callbackThread] and queue the indices that are ready; synchronous ones poll the codec.
 */
class CodecAdapter private constructor(
    @JvmField val codec: MediaCodec,
    @JvmField val callbackThread: HandlerThread?,
) {
    val isAsynchronous: Boolean get() = callbackThread != null
    @JvmField val availableInputBuffers = ArrayDeque<Int>()
    @JvmField val availableOutputBuffers = ArrayDeque<Int>()

    fun release() {
        codec.release()
        callbackThread?.quit()
    }

    private inner class BufferCallback : MediaCodec.Callback() {
        override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
            // This runs on the callback thread, so readers must lock the same deque.
            synchronized(availableInputBuffers) { availableInputBuffers.add(index) }
        }

        override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
            synchronized(availableOutputBuffers) { availableOutputBuffers.add(index) }
        }

        /**
         * Codec errors and format changes are ignored, so nothing is queued for them.
         */
        override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {}

        override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {}
    }

    companion object {
        /** Creates, configures and starts the codec; a non-null [callbackThread] makes it asynchronous. */
        @JvmStatic
        fun create(configuration: CodecConfiguration, callbackThread: HandlerThread?): CodecAdapter {
            val codec = MediaCodec.createByCodecName(configuration.codecName)
            val adapter = CodecAdapter(codec, callbackThread)
            if (callbackThread != null) {
                callbackThread.start()
                codec.setCallback(adapter.BufferCallback(), Handler(callbackThread.looper))
            }
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, configuration.flags)
            codec.start()
            return adapter
        }
    }
}

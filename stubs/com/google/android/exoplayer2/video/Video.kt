// Stand-in for ExoPlayer 2 (video): only the members this app calls.
package com.google.android.exoplayer2.video

import android.os.Handler
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation

typealias VideoSize = androidx.media3.common.VideoSize

interface VideoRendererEventListener {
    fun onVideoSizeChanged(videoSize: VideoSize) {}
    fun onVideoDecoderReleased(decoderName: String) {}
    fun onVideoCodecError(videoCodecError: Exception) {}
    fun onVideoInputFormatChanged(format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {}

    /** Hands events to the listener, if any. */
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: VideoRendererEventListener?) {
        companion object {
            /**
             * Events reach listener at once on the calling thread, ignoring handler; ExoPlayer's
             * dispatcher posts each to handler, skipping it when handler is null.
             */
            @JvmStatic fun b(dispatcher: EventDispatcher, videoCodecError: Exception) {
                dispatcher.listener?.onVideoCodecError(videoCodecError)
            }

            @JvmStatic fun f(dispatcher: EventDispatcher, videoSize: VideoSize) {
                dispatcher.listener?.onVideoSizeChanged(videoSize)
            }

            @JvmStatic fun i(dispatcher: EventDispatcher, format: Format, evaluation: DecoderReuseEvaluation?) {
                dispatcher.listener?.onVideoInputFormatChanged(format, evaluation)
            }

            @JvmStatic fun j(dispatcher: EventDispatcher, decoderName: String) {
                dispatcher.listener?.onVideoDecoderReleased(decoderName)
            }
        }
    }
}

// Stand-in for ExoPlayer 2's MediaCodec adapter thread supplier: only the members this app calls.
package com.google.android.exoplayer2.mediacodec

import android.os.HandlerThread
import java.util.function.Supplier

/** Supplies a new thread for a track type: kind 2 the callback thread, kind 3 the queueing thread. */
class b_2(@JvmField val trackType: Int, @JvmField val kind: Int) : Supplier<HandlerThread> {
    override fun get(): HandlerThread = HandlerThread(
        (if (kind == 2) "ExoPlayer:MediaCodecAsyncAdapter:" else "ExoPlayer:MediaCodecQueueingThread:") + trackType
    )
}

// Stand-in for AndroidX Media3 (ExoPlayer internals): plain holders with the members this app calls.
package androidx.media3.exoplayer

import androidx.media3.common.util.BackgroundThreadStateHandler

/** The player internals: [c] is its analytics collector, [h] the DRM event forwarding target. */
class j0_2(@JvmField var c: Any?, @JvmField var h: Any?) {
    fun C(hasAudioFocus: Boolean, enabled: Boolean) {}
    fun D(hasAudioFocus: Boolean, enabled: Boolean) {}
}

class s0_2(@JvmField val d: j0_2)

class Y0_2(@JvmField val a: j0_2)

class Z0_2(@JvmField val a: j0_2)

class V0_2(@JvmField val c: BackgroundThreadStateHandler)

/** A deferred update of a stand-in component: nothing to update here. */
class V_2(@JvmField val a: Any?, @JvmField val b: Int) : Runnable {
    override fun run() {}
}

/** Decoder reuse evaluation. */
class l_2(@JvmField val decoderName: String, @JvmField val result: Int)

// Stand-in for AppLovin's copy of ExoPlayer (util classes): only the members this app calls, empty bodies.
@file:Suppress("UNUSED_PARAMETER", "ClassName")

package com.applovin.exoplayer2.l

import java.util.concurrent.CopyOnWriteArraySet

class p_2 {
    interface a
    companion object { @JvmStatic fun b(listeners: CopyOnWriteArraySet<a>?, flag: Int, event: a?) {} }
}

class w_2 {
    class b_2
    companion object { @JvmStatic fun a(t: w_2?, listener: b_2?) {} }
}

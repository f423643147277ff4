// Stand-in for AppLovin's copy of ExoPlayer (subtitle decoding): only the members this app calls, empty bodies.
@file:Suppress("UNUSED_PARAMETER", "ClassName")

package com.applovin.exoplayer2.i

class k_2 : com.applovin.exoplayer2.c.i()

class c_2 { companion object { @JvmStatic fun a(t: c_2?, buffer: k_2?) {} } }

open class d_2 {
    fun a(buffer: k_2?) {}
}

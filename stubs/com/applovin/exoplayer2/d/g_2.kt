// Stand-in for AppLovin's copy of ExoPlayer (DRM event dispatch): only the members this app calls, empty bodies.
@file:Suppress("UNUSED_PARAMETER", "ClassName")

package com.applovin.exoplayer2.d

class g_2 {
    class a {
        companion object {
            @JvmStatic fun c(t: a?, listener: g_2?, index: Int) {}
            @JvmStatic fun e(t: a?, listener: g_2?, error: Exception?) {}
        }
    }
}

// Stand-in for AppLovin's copy of ExoPlayer (audio renderer event dispatch): only the members this app calls, empty bodies.
@file:Suppress("UNUSED_PARAMETER", "ClassName")

package com.applovin.exoplayer2.b

import com.applovin.exoplayer2.c.h_2
import com.applovin.exoplayer2.v_2

class g_2 {
    class a {
        companion object {
            @JvmStatic fun a(t: a?, name: String?) {}
            @JvmStatic fun d(t: a?, format: v_2?, evaluation: h_2?) {}
            @JvmStatic fun j(t: a?, enabled: Boolean) {}
        }
    }
}

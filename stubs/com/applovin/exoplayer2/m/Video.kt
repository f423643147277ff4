// Stand-in for AppLovin's copy of ExoPlayer (video classes): only the members this app calls, empty bodies.
@file:Suppress("UNUSED_PARAMETER", "ClassName")

package com.applovin.exoplayer2.m

import android.view.Display
import com.applovin.exoplayer2.c.h_2
import com.applovin.exoplayer2.v_2

class o

class m_2 {
    interface b_2 {
        interface a { fun onDefaultDisplayChanged(defaultDisplay: Display) }
    }
    companion object { @JvmStatic fun a(t: m_2?, display: Display?) {} }
}

class n_2 {
    class a {
        companion object {
            @JvmStatic fun e(t: a?, format: v_2?, evaluation: h_2?) {}
            @JvmStatic fun f(t: a?, size: o?) {}
            @JvmStatic fun g(t: a?, error: Exception?) {}
            @JvmStatic fun j(t: a?, name: String?) {}
        }
    }
}

// Stand-in for AppLovin's copy of ExoPlayer (media source event dispatch): only the members this app calls, empty bodies.
@file:Suppress("UNUSED_PARAMETER", "ClassName")

package com.applovin.exoplayer2.h

class m_2

class q_2 {
    class a { companion object { @JvmStatic fun d(t: a?, listener: q_2?, data: m_2?) {} } }
}

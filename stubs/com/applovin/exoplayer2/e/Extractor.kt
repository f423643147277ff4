// Stand-in for AppLovin's copy of ExoPlayer (extractor classes): only the members this app calls.
@file:Suppress("UNUSED_PARAMETER", "ClassName")

package com.applovin.exoplayer2.e

class a_2 {
    interface d_2 { fun timeUsToTargetTime(timeUs: Long): Long }
}

open class p_2 {
    fun a(timeUs: Long): Long = 0L
}

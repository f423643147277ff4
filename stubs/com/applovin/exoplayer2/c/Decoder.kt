// Stand-in for AppLovin's copy of ExoPlayer (decoder classes): only the types and members this app names.
@file:Suppress("ClassName")

package com.applovin.exoplayer2.c

class h_2

open class i {
    interface a { fun releaseOutputBuffer(bufferToRelease: i) }
}

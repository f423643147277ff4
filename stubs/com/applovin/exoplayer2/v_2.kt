// Stand-in for AppLovin's copy of ExoPlayer (the format class): only the type this app names.
package com.applovin.exoplayer2

class v_2

// Stand-in for ExoPlayer 2's DecoderReuseEvaluation: the same class as Media3's.
package com.google.android.exoplayer2.decoder

typealias DecoderReuseEvaluation = androidx.media3.exoplayer.l_2

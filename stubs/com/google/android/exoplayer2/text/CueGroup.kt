// Stand-in for ExoPlayer 2's CueGroup: only the members this app calls.
package com.google.android.exoplayer2.text

class CueGroup(@JvmField val cues: List<Any>, @JvmField val presentationTimeUs: Long)

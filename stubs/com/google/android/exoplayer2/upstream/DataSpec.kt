// Stand-in for ExoPlayer 2's DataSpec: only the members this app calls.
package com.google.android.exoplayer2.upstream

import android.net.Uri

class DataSpec(@JvmField val uri: Uri)

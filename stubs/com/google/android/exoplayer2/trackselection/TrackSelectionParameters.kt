// Stand-in for ExoPlayer 2's TrackSelectionParameters: only the members this app calls.
package com.google.android.exoplayer2.trackselection

class TrackSelectionParameters

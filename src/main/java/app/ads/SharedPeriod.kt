package app.ads

import androidx.media3.common.AdPlaybackState

/** A period of server-side inserted content, with the ad state it plays by. */
class SharedPeriod(val periodUid: Any, var adPlaybackState: AdPlaybackState)

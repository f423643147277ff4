package notification

import android.content.Context
import android.support.v4.media.session.r_2
import com.bridenix.RadioPlayerService
import com.google.android.exoplayer2.ExoPlayer

/** What the media notification shows and whom it belongs to. */
class NotificationParams {
    var artistName: String = ""
    var trackName: String = ""
    var radio: String = ""
    var session: r_2? = null
    var service: RadioPlayerService? = null
    var player: ExoPlayer? = null
    var context: Context? = null
}

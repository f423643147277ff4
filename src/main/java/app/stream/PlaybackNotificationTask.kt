/*
 * Turns a NotificationParams snapshot into a posted media notification. invoke reads the params,
 * picks fallback texts and builds the notification, and it switches to the main dispatcher only
 * for startForeground. Each action gets its own broadcast PendingIntent from action, with a
 * distinct request code and action string.
 */
package app.stream

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationParams
import kotlin.coroutines.Continuation

/**
 * Coroutine body that builds the media notification (play, pause and stop actions broadcast to
 * the service's NotificationReceiver) and posts it on the main thread with the service in the
 * foreground. The continuation argument is unused (always null).
 */
class PlaybackNotificationTask(
    private val params: NotificationParams,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no context or no service, nothing is posted and the coroutine just returns.
        val context = params.context ?: return
        val service = params.service ?: return
        // The title is the track, else the artist, else radio; for example, an empty track and the
        // artist "Foo" give "Foo".
        val title = params.trackName.ifEmpty { params.artistName.ifEmpty { params.radio } }
        // Without a track the text shows radio; otherwise it shows the artist, which may itself be
        // empty.
        val text = if (params.trackName.isEmpty()) params.radio else params.artistName
        // A null player counts as not playing.
        val playing = params.player?.isPlaying == true

        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(title)
            .setContentText(text)
            .setSubText(params.radio)
            .setOnlyAlertOnce(true)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .addAction(action(context, android.R.drawable.ic_media_play, "Play", ACTION_PLAY, 1))
            .addAction(action(context, android.R.drawable.ic_media_pause, "Pause", ACTION_PAUSE, 2))
            .addAction(action(context, android.R.drawable.ic_menu_close_clear_cancel, "Stop", ACTION_STOP, 3))
            .setStyle(Notification.MediaStyle().setShowActionsInCompactView(0, 1, 2))
        service.albumArt?.let { builder.setLargeIcon(it) }
        val notification = builder.build()

        withContext(Dispatchers.Main) {
            service.startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * FLAG_IMMUTABLE is required for PendingIntents on newer Android. UPDATE_CURRENT refreshes a
     * matching existing intent, and setPackage keeps the broadcast inside this app.
     */
    private fun action(context: Context, icon: Int, label: String, action: String, requestCode: Int) =
        Notification.Action.Builder(
            Icon.createWithResource(context, icon), label,
            PendingIntent.getBroadcast(
                context, requestCode, Intent(action).setPackage(context.packageName),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        ).build()

    companion object {
        /** The channel that RadioPlayerService.startPlaybackNotification creates. */
        const val CHANNEL_ID = "DigiSenderLiveRadio"
        // Reusing this id with startForeground replaces the shown notification instead of adding
        // another.
        const val NOTIFICATION_ID = 1001

        // The actions RadioPlayerService.NotificationReceiver listens for.
        const val ACTION_PLAY = "com.google.android.exoplayer.play"
        const val ACTION_PAUSE = "com.google.android.exoplayer.pause"
        const val ACTION_STOP = "com.google.android.exoplayer.stop"
    }
}

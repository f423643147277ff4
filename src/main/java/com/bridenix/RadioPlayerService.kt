/*
 * Runs a bound, sticky Android service around an ExoPlayer stream that turns player state changes,
 * errors and ICY metadata into a PlaybackState, StreamCallback calls, media session metadata and a
 * media notification. State changes go through onPlaybackStateChanged into notifyStateChanged,
 * which hands the old and new state to the UI thread, and arm a delayed task while buffering.
 * Metadata goes through onMetadata, which drops repeats of the last artist and track before
 * updating the session and calling startPlaybackNotification. That method also registers one
 * NotificationReceiver, which forwards play, pause and stop broadcasts to the callback. callback
 * is lateinit, so each use of it here is guarded by an isInitialized check.
 */
package com.bridenix

import notification.NotificationParams
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.c_2
import android.support.v4.media.session.r_2
import app.dispatch2.AudioFocusListener
import app.dispatch2.StateNotifier
import app.stream.PlaybackNotificationTask
import app.stream.PlaybackState
import app.stream.ServiceBinder
import app.stream.ServiceInitializer
import app.stream.ServiceTask
import app.stream.StreamCallback
import com.facebook.react.bridge.UiThreadUtil
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.TwoValueTask
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melreza.SynchronizedLazy
import trackselection.TrackSelector

class RadioPlayerService : Service(), MetadataOutput, Player.Listener {

        /**
         * Returned by onBind for every bind intent.
         */
        val binder = ServiceBinder(this)
        /**
         * Main-looper handler; it runs the buffering timeout and the tasks posted from onDestroy.
         */
        val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Delay in milliseconds (30 s) before the task armed on entering the buffering state runs.
         */
        val stopDelayMs = 30_000L

        /**
         * Each lazy runs its own ServiceInitializer kind (0, 1 or 2) once, on first access; kind 0
         * is read back through the audioManager getter.
         */
        val audioManagerLazy = SynchronizedLazy(ServiceInitializer(this, DEFAULT_KIND))
        val lazyBackground = SynchronizedLazy(ServiceInitializer(this, 1))
        val lazyNotifier = SynchronizedLazy(ServiceInitializer(this, 2))

        lateinit var callback: StreamCallback
        var player: ExoPlayer? = null
        /**
         * Raw ExoPlayer state code, starting idle; notifyStateChanged maps it to playbackState.
         */
        var playbackStateCode = Player.STATE_IDLE
        /**
         * Stays null until the first notifyStateChanged call.
         */
        var playbackState: PlaybackState? = null
        var mediaSession: r_2? = null
        var albumArt: Bitmap? = null
        var notificationReceiver: NotificationReceiver? = null
        /**
         * Set in onCreate and used to register the notification receiver, so that registration
         * depends on onCreate having run.
         */
        var context: RadioPlayerService? = null
        var equalizer: Equalizer? = null
        var bassBoost: BassBoost? = null

    /**
     * Builds an AUDIOFOCUS_GAIN request with music content type and an AudioFocusListener, then
     * sends it through audioManager. The first such call also triggers the lazy initializer. Two
     * ServiceTasks are then queued on the UI thread.
     */
    fun requestAudioFocus() {
        // Cleared before every request.
        this.hasAudioFocus = false

            // --- Tạo listener + AudioAttributes + FocusRequest ---
            val req = AudioFocusRequest.Builder(AudioManager.STREAM_MUSIC)
                .setOnAudioFocusChangeListener(AudioFocusListener(this, 1))
                .setFocusGain(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    android.media.AudioAttributes.Builder()
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .build()

            // --- Yêu cầu focus âm thanh ---
            audioManager.requestAudioFocus(req)

            // --- Gọi 2 callback UI ---
            // Both tasks run on the UI thread, queued in this order.
            UiThreadUtil.runOnUiThread(ServiceTask(this, 1))
            UiThreadUtil.runOnUiThread(ServiceTask(this, 2))

            // --- Kích hoạt MediaSession ---
            mediaSession?.b(true)
        // --- Lấy session hiện tại ---
        mediaSession?.b(true)
    }

    var hasAudioFocus = false

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system recreate the service after killing it; the intent and
        // startId are not read.
        return START_STICKY
    }

        companion object {
            const val DEFAULT_KIND = 0
        }

        var hasAudioFocusFlag = false
        var channelCreated = false

    var currentRadio: String = ""
    var albumArtUri: String = ""
    var titleSeparator: String = "-"

    // Builds and displays the notification
    fun startPlaybackNotification(artistName: String, trackName: String) {
        // The channel is created at most once per service instance; a recreated service creates it
        // again with the same id.
        if (!channelCreated) {
            val channel = NotificationChannel(
                "DigiSenderLiveRadio",
                "Kestrelwave Live Radio",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "This is default channel used for showing launcher radio media"
            }
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
            channelCreated = true
        }

        // Besides the track text, the task receives the session, player and service, so it builds
        // the notification from live objects.
        val params = NotificationParams().apply {
            this.artistName = artistName
            this.trackName = trackName
            this.radio = currentRadio
            this.session = mediaSession
            this.service = this@RadioPlayerService
            this.player = this@RadioPlayerService.player
            this.context = this@RadioPlayerService
        }

        // Each call launches a new coroutine on the Default dispatcher, so the notification is
        // built off the calling thread.
        CoroutineScope(Dispatchers.Default).launch(block = PlaybackNotificationTask(params, null))

        // đăng ký receiver 1 lần
        if (notificationReceiver == null && ::callback.isInitialized) {
            val receiver = NotificationReceiver()
            notificationReceiver = receiver
            // The receiver keeps the callback held at registration; assigning a new callback to
            // the service later does not reach it.
            receiver.callback = callback
            context?.registerReceiver(
                receiver,
                NotificationReceiver.intentFilter,
                Context.RECEIVER_EXPORTED
            )
        }
    }

    /**
     * Receives broadcasts from the media notification.
     */
    class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Null intents and unknown actions are ignored.
            when (intent?.action) {
                ACTION_PLAY -> callback.callbackPlay()
                ACTION_PAUSE -> callback.callbackPause()
                ACTION_STOP -> callback.callbackStop()
            }
        }

        companion object {
            private const val ACTION_PLAY = "com.google.android.exoplayer.play"
            private const val ACTION_PAUSE = "com.google.android.exoplayer.pause"
            private const val ACTION_STOP = "com.google.android.exoplayer.stop"

            @JvmField
            val intentFilter: IntentFilter = IntentFilter().apply {
                addAction(ACTION_PLAY)
                addAction(ACTION_PAUSE)
                addAction(ACTION_STOP)
            }
        }

        /**
         * Must be set before the receiver is registered, because onReceive uses it without a
         * check.
         */
        lateinit var callback: StreamCallback
    }

    /**
     * Throws ClassCastException if the kind-0 initializer yields anything other than an
     * AudioManager.
     */
    val audioManager: AudioManager
        get() = audioManagerLazy.value as AudioManager

    /**
     * Maps the code to a PlaybackState: READY becomes PAUSED, ENDED and IDLE both become STOPPED,
     * and unknown codes keep the previous value. The old value is captured first so StateNotifier
     * receives it. For example, BUFFERING after PAUSED hands the notifier PAUSED while
     * playbackState becomes BUFFERING.
     */
    fun notifyStateChanged() {
        val old = playbackState
        playbackState = when (playbackStateCode) {
            Player.STATE_BUFFERING -> PlaybackState.BUFFERING
            Player.STATE_READY -> PlaybackState.PAUSED
            Player.STATE_ENDED -> PlaybackState.STOPPED
            Player.STATE_IDLE -> PlaybackState.STOPPED
            else -> playbackState
        }

        val notifier = StateNotifier(9, this, old)
        UiThreadUtil.runOnUiThread(TwoValueTask(20, notifier, this))
    }
    /**
     * Holds the posted buffering task so a later state change or onDestroy can remove it.
     */
    var pendingTimeout: ServiceTask? = null

    /**
     * playbackState holds the state the player has just entered, as passed by Player.Listener.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Must be stored before notifyStateChanged, which reads it.
        playbackStateCode = playbackState
        notifyStateChanged()

        // player must already be set, or this throws. Integer division truncates the duration to
        // whole seconds: 90 500 ms is reported as 90.
        val durationMs = player!!.duration.toInt()
        if (::callback.isInitialized) {
            callback.callbackDuration(durationMs / 1000)
        }

        // hủy timeout cũ nếu có
        pendingTimeout?.let { mainHandler.removeCallbacks(it) }
        // With the earlier task removed, at most one timeout is pending. Leaving the buffering
        // state before 30 s passes cancels it.
        pendingTimeout = null

            // đặt timeout mới nếu đang BUFFERING
            if (playbackState == Player.STATE_BUFFERING) {
                // Kind-9 task runs only if no further state change arrives within stopDelayMs.
                val task = ServiceTask(this, 9)
                pendingTimeout = task
                mainHandler.postDelayed(task, stopDelayMs)
        }
    }
    override fun onPlayerError(error: PlaybackException) {
        if (::callback.isInitialized) {
            // Only the error's code name is passed on, as a string.
            callback.callbackError(error.errorCodeName)
        }
    }

    override fun onDestroy() {
        // hủy timeout đang chờ nếu có
        pendingTimeout?.let { mainHandler.removeCallbacks(it) }
        // Removed first so the buffering task cannot run after destruction.
        pendingTimeout = null

        // Tasks 6 and 8 are posted, not run, so they execute on the main looper after onDestroy
        // returns.
        mainHandler.post(ServiceTask(this, 6))

        mainHandler.post(ServiceTask(this, 8))

        // gỡ foreground
        stopForeground(true)

        super.onDestroy()
    }

    lateinit var trackSelector: TrackSelector

    var lastArtist: String? = null
    var lastTrack: String? = null

    /**
     * Artist defaults to the radio name and track to empty. Every IcyInfo with a title overwrites
     * both, so the last one wins. The title splits at the first separator: "Artist - Song" splits
     * at index 7 into "Artist" and "Song", while "Jay-Z - Song" gives "Jay" and "Z - Song".
     */
    override fun onMetadata(metadata: Metadata) {
        // parse ICY để lấy artist/track trong 1 lần duyệt
        var artist = currentRadio
        var track = ""

        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            if (entry is IcyInfo) {
                val raw = entry.title ?: continue
                val idx = raw.indexOf(titleSeparator)
                if (idx != -1) {
                    artist = raw.substring(0, idx).trim()
                    track  = raw.substring(idx + titleSeparator.length).trim()
                } else {
                    artist = raw.trim()
                    track  = ""
                }
            }
        }

        // Repeated identical pairs return here with no callback, session or notification update.
        // lastArtist starts null, so the first call always passes.
        val changed = (artist != lastArtist || track != lastTrack)
        if (!changed) return

        lastArtist = artist
        lastTrack  = track

        // The callback fires only when both parts are non-empty; the session and notification
        // still update otherwise.
        if (artist.isNotEmpty() && track.isNotEmpty() && ::callback.isInitialized) {
            callback.callbackMetadata(artist, track)
        }

        val radioName = currentRadio.ifEmpty { "Super Smart TV" }

        // Empty artist and track give the fixed fallback name. A usable artist gives "artist -
        // track", or the artist alone. An artist matching "unknow" or "unknown" (any case) gives
        // the track alone, so "Unknown"/"Song" yields "Song".
        val title =
            if (artist.isNotEmpty() || track.isNotEmpty())
                if (artist.isNotEmpty() && !artist.equals("unknow", true) && !artist.equals("unknown", true))
                    if (track.isNotEmpty()) "$artist - $track" else artist
                else
                    track
            else
                "Super Smart TV"

        // The radio name is passed for both artist keys and the title for the display title, media
        // URI and title keys; the art keys are passed only when albumArt is non-null.
        val builder = c_2(0).apply {
            d(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, radioName)
            d(MediaMetadataCompat.METADATA_KEY_ARTIST,       radioName)
            d(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            d(MediaMetadataCompat.METADATA_KEY_MEDIA_URI,      title)
            d(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,  albumArtUri)
            d(MediaMetadataCompat.METADATA_KEY_ALBUM,          "SuperSmartTV by Kestrelwave")
            d(MediaMetadataCompat.METADATA_KEY_TITLE,          title)

            albumArt?.let { bmp ->
                b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bmp)
                b(MediaMetadataCompat.METADATA_KEY_ART,       bmp)
            }
        }

        mediaSession?.c(MediaMetadataCompat(builder.b))

        // The notification gets the raw artist and track, not the formatted title.
        startPlaybackNotification(artistName = artist, trackName = track)
    }

}

package com.bridenix

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.stream.PlaybackState
import app.stream.ServiceBinder
import app.stream.StreamCallback
import app.stream.pausePlayback
import app.stream.probeStream
import app.stream.stopPlayback
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.exoplayer2.audio.ThreeValueTask
import com.google.android.exoplayer2.audio.TwoValueTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playercallbacks.PlayingCallback
import statecallbacks.StateCallback

/**
 * The radio player as JS sees it: starts and binds RadioPlayerService, controls it and sends what
 * the service reports to JS as events.
 */
class RadioPlayerModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), StreamCallback, ServiceConnection {

    private var service: RadioPlayerService? = null

    /** A play request made before the service was bound; it runs once the service connects. */
    private var pendingPlay: ((RadioPlayerService) -> Unit)? = null

    init {
        val intent = Intent(reactContext, RadioPlayerService::class.java)
        reactContext.startService(intent)
        reactContext.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    override fun getName(): String = "RadioPlayer"

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val bound = (binder as? ServiceBinder)?.service ?: return
        bound.callback = this
        service = bound
        pendingPlay?.invoke(bound)
        pendingPlay = null
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }

    /** Probes the stream off the main thread; a valid one is played, an invalid one reported. */
    @ReactMethod
    fun play(streamUrl: String, stationName: String, artworkUrl: String?, isAutoPlay: Boolean) {
        val start = { svc: RadioPlayerService ->
            (svc.lazyBackground.value as CoroutineScope).launch {
                probeStream(streamUrl, svc, stationName, artworkUrl, isAutoPlay)
            }
            Unit
        }
        service?.let(start) ?: run { pendingPlay = start }
    }

    @ReactMethod
    fun pause() {
        UiThreadUtil.runOnUiThread { service?.pausePlayback() }
    }

    /** Asks for audio focus again; the focus request's follow-up tasks resume playing. */
    @ReactMethod
    fun resume() {
        UiThreadUtil.runOnUiThread {
            service?.takeIf { it.player != null }?.requestAudioFocus()
        }
    }

    @ReactMethod
    fun stop() {
        UiThreadUtil.runOnUiThread { service?.stopPlayback() }
    }

    /** Resolves whether the player is playing; false without a player. */
    @ReactMethod
    fun isPlaying(promise: Promise) {
        val svc = service
        if (svc?.player == null) {
            promise.resolve(false)
            return
        }
        UiThreadUtil.runOnUiThread(TwoValueTask(20, PlayingCallback { promise.resolve(it) }, svc))
    }

    /** Resolves the player's state code (see TwoValueTask kind 21); 4 without a service. */
    @ReactMethod
    fun getState(promise: Promise) {
        val svc = service ?: return promise.resolve(4)
        UiThreadUtil.runOnUiThread(TwoValueTask(21, svc, StateCallback { promise.resolve(it) }))
    }

    override fun callbackPlay() = emit("onPlay", Arguments.createMap())

    override fun callbackPause() = emit("onPause", Arguments.createMap())

    override fun callbackStop() = emit("onStop", Arguments.createMap())

    override fun callbackDuration(seconds: Int) =
        emit("onDuration", Arguments.createMap().apply { putInt("duration", seconds) })

    override fun callbackError(message: String) =
        emit("onError", Arguments.createMap().apply { putString("error", message) })

    override fun callbackMetadata(artist: String, track: String) =
        emit("onMetadata", Arguments.createMap().apply {
            putString("artist", artist)
            putString("track", track)
        })

    override fun callbackVolume(volume: Int) =
        emit("onVolume", Arguments.createMap().apply { putInt("volume", volume) })

    override fun callbackState(state: PlaybackState, isPlaying: Boolean) =
        emit("onStateChange", Arguments.createMap().apply {
            putString("state", state.jsName)
            putBoolean("isPlaying", isPlaying)
        })

    /** Sends the event on the UI thread, in the order the callbacks come. */
    private fun emit(event: String, params: WritableMap) {
        UiThreadUtil.runOnUiThread(ThreeValueTask(reactApplicationContext, event, params as NativeMap, 6))
    }

    companion object {
        /** Sends one event to JS through the device event emitter. */
        @JvmStatic
        fun sendEvent(context: ReactContext, event: String, params: NativeMap) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(event, params)
        }
    }
}

/*
 * These tests drive the radio module as JS would, through a fresh RadioRig built before each test
 * and closed after it. They then check three things: the events recorded in the React context's
 * jsEvents, the service's media session, and its last foreground notification. Most tests begin
 * with playMp3, which serves three MP3 frames from the rig's local HTTP server and waits until the
 * player plays. Playing already records events, so some tests note the event count first and read
 * only the later ones.
 */
package com.bridenix

import android.app.Notification
import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import app.stream.PlaybackState
import app.stream.ServiceTask
import com.facebook.react.bridge.Promise
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioPlayerModuleTest {
  private lateinit var rig: RadioRig

  @Before fun start() { rig = RadioRig() }

  @After fun close() = rig.close()

  private fun notification(service: RadioPlayerService, title: String): Notification {
    // The notification is posted asynchronously, so waitFor idles the main looper for up to 5 s.
    // Matching on the title picks a particular update, such as "Song" after metadata arrives
    // instead of the earlier "Station".
    assertTrue(rig.waitFor { shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(Notification.EXTRA_TITLE) == title })
    return shadowOf(service).lastForegroundNotification
  }

  /**
   * jsEvents holds (name, data) pairs. Dropping the first from entries keeps the names of events
   * raised after the count was taken.
   */
  private fun namesAfter(from: Int) = rig.context.jsEvents.drop(from).map { it.first }

  @Test
  fun playTellsJsAndShowsTheStation() {
    val service = rig.playMp3()
    assertEquals(listOf("{}"), rig.events("onPlay"))
    assertEquals("""{"state":"playing","isPlaying":true}""", rig.events("onStateChange").last())
    assertEquals("DigiSenderLiveRadio", notification(service, "Station").channelId)
    assertTrue(service.mediaSession!!.isActive)
  }

  @Test
  fun icyTitleReachesJsAndSession() {
    val service = rig.playMp3()
    // The test expects the stream title "Artist - Song" to be split at " - " for JS. The session
    // keeps the full title, and the notification shows the track as its title and the artist as
    // its text.
    service.onMetadata(Metadata(IcyInfo(ByteArray(0), "Artist - Song", null)))
    rig.idle()
    assertEquals(listOf("""{"artist":"Artist","track":"Song"}"""), rig.events("onMetadata"))
    assertEquals("Artist - Song", service.mediaSession!!.metadata!!.bundle.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
    assertEquals("Artist", notification(service, "Song").extras.getCharSequence(Notification.EXTRA_TEXT))
    // A service that JS has not bound yet takes metadata without a callback.
    Robolectric.buildService(RadioPlayerService::class.java).create().get()
      .onMetadata(Metadata(IcyInfo(ByteArray(0), "Artist - Song", null)))
  }

  @Test
  fun notificationActionsReachJs() {
    val service = rig.playMp3()
    val from = rig.context.jsEvents.size
    // Each action's pending intent is sent in list order. The expected names then show one JS
    // event per action, in the order the notification lists them.
    notification(service, "Station").actions.forEach { it.actionIntent.send() }
    rig.idle()
    assertEquals(listOf("onPlay", "onPause", "onStop"), namesAfter(from))
  }

  @Test
  fun focusLossPausesAndGainResumes() {
    val service = rig.playMp3()
    // The shadow AudioManager records the last focus request, so this is the listener the service
    // registered when playback started.
    val listener = shadowOf(service.audioManager).lastAudioFocusRequest.listener
    val from = rig.context.jsEvents.size
    listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
    rig.idle()
    assertFalse(service.player!!.isPlaying)
    // Only the first new event is compared, because further events may follow the pause.
    assertEquals("onPause", namesAfter(from).first())
    listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
    rig.idle()
    assertTrue(service.player!!.isPlaying)
  }

  @Test
  fun isPlayingAndGetStateAnswer() {
    rig.playMp3()
    val answers = mutableListOf<Any?>()
    // Resolved values and rejection messages go into one list, so the order of all answers can be
    // compared at once.
    val promise = object : Promise {
      override fun resolve(value: Any?) { answers += value }
      override fun reject(code: String?, message: String?) { answers += message }
    }
    rig.radio.isPlaying(promise)
    rig.radio.getState(promise)
    rig.radio.pause()
    rig.radio.isPlaying(promise)
    rig.radio.getState(promise)
    rig.idle()
    // The check follows idle() so that answers handled on the main looper are included. getState
    // is expected to give 3 while playing and 1 after pause.
    assertEquals(listOf(true, 3, false, 1), answers)
    // A state change queued before the player is released is answered as not playing.
    rig.service.notifyStateChanged()
    ServiceTask(rig.service, 6).run()
    rig.idle()
    assertEquals(PlaybackState.PAUSED, rig.service.playbackState)
  }
}

/*
 * Plays served streams through a fresh RadioRig per test. Good streams must start playing, while
 * bad ones must reach the JavaScript side as onError events and never create a player.
 */
package app.stream

import com.bridenix.RadioRig
import com.bridenix.RadioRig.Companion.ADTS
import com.bridenix.RadioRig.Companion.MP3
import java.net.ServerSocket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamProbeTest {
  private lateinit var rig: RadioRig

  @Before fun start() { rig = RadioRig() }

  @After fun close() = rig.close()

  @Test
  fun audioAndPlaylistsGoOnToPlayback() {
    val none = ByteArray(0)
    val pad = ByteArray(8)
    // The last three are served as application/octet-stream with empty bodies, so only their path
    // suffix marks them as playlists.
    val urls = listOf(
      rig.serve("/a.mp3", "audio/mpeg", MP3),
      rig.serve("/a.aac", "audio/aac", ADTS + ADTS + ADTS),
      rig.serve("/a.ogg", "application/ogg", "OggS".toByteArray() + ADTS),
      rig.serve("/a.flac", "audio/flac", "fLaC".toByteArray() + pad),
      rig.serve("/tagged", "audio/mpeg", "ID3".toByteArray() + pad),
      rig.serve("/hls", "application/vnd.apple.mpegurl", none),
      rig.serve("/list", "audio/x-scpls", none),
      rig.serve("/s.m3u8", "application/octet-stream", none),
      rig.serve("/s.m3u", "application/octet-stream", none),
      rig.serve("/s.pls", "application/octet-stream", none),
    )
    for (url in urls) {
      rig.radio.play(url, "Station", null, true)
      assertTrue(url, rig.waitFor { rig.service.player?.isPlaying == true })
      rig.radio.stop()
      // Stopping and idling before the next URL keeps one stream's playback from satisfying the
      // next wait.
      rig.idle()
    }
    assertEquals(emptyList<String>(), rig.events("onError"))
  }

  @Test
  fun badStreamsReachJsAsErrorsAndNothingPlays() {
    // The socket binds a free port and closes at once, so nothing listens there.
    val refused = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/live.mp3" }
    // Each URL pairs with the prefix its error must start with. One ADTS frame fails where the
    // three above play, and 'ab' gives the 2-byte count.
    val cases = listOf(
      rig.serve("/page", "text/html", "<p>hi</p>".toByteArray()) to "Server returned text/html, not audio",
      rig.serve("/body", "audio/mpeg", "<!DOCTYPE html><html></html>".toByteArray()) to "Server returned HTML instead of audio",
      rig.serve("/short", "audio/mpeg", "ab".toByteArray()) to "Stream returned insufficient data (2 bytes)",
      rig.serve("/lone", "audio/aac", ADTS) to "Found ADTS sync but only 1 valid frame(s)",
      rig.url("/gone.mp3") to "HTTP 404",
      refused to "Connection failed: ",
    )
    for ((url, message) in cases) {
      // Counting first lets the wait spot the new error despite those left by earlier cases.
      val before = rig.events("onError").size
      rig.radio.play(url, "Station", null, true)
      assertTrue(url, rig.waitFor { rig.events("onError").size > before })
      val error = JSONObject(rig.events("onError").last()).getString("error")
      assertTrue(error, error.startsWith(message))
    }
    assertNull(rig.service.player)
    assertEquals(emptyList<String>(), rig.events("onStateChange"))
  }
}

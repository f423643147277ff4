/*
 * Runs three tasks against a player, an audio-focus manager and an install-referrer connector, and
 * checks the state each one leaves. The playback steps share one player, so each assertion depends
 * on the updates before it. Each focus case gets a fresh manager whose e starts at 9, so a change
 * that leaves e alone stays visible.
 */
package app.dispatch2

import androidx.media3.common.Timeline
import com.google.android.exoplayer2.*
import com.google.android.exoplayer2.ExoPlayerImplInternal.PlaybackInfoUpdate
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaPeriodId
import java.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import referrer.InstallReferrerConnector

@RunWith(RobolectricTestRunner::class)
class PlayerInternalsTest {
  private val start = PlaybackInfo(Timeline(), MediaPeriodId("p"), 0, 0)

  @Test
  fun playbackInfoUpdateAppliesAcksAndDiscontinuity() {
    val child = object : Timeline() { override fun isEmpty() = false }
    val timeline = n0_2(arrayOf(child))
    val player = F_2(start).apply { G = 2; m.positionInWindowUs = 2_000_000; n += E_2("h", Timeline()) }
    fun update(info: PlaybackInfo, acks: Int = 0, discontinuity: Boolean = true) {
      TaggedTaskRunner(27, player, PlaybackInfoUpdate(info).apply {
        operationAcks = acks; positionDiscontinuity = discontinuity; discontinuityReason = 4
        hasPlayWhenReadyChangeReason = true; playWhenReadyChangeReason = 3
      }).run()
    }
    val content = PlaybackInfo(timeline, MediaPeriodId("p"), 500_000, 500_000)
    // One ack takes G from 2 to 1, and H and J take the reasons 4 and 3 that update sets.
    update(content, acks = 1)
    assertSame(start, player.u0)
    assertEquals(listOf(1, 4, 3), listOf(player.G, player.H, player.J))
    assertTrue(player.I)
    // 2,500,000 is the 2,000,000 set on positionInWindowUs plus content's 500,000.
    update(content, acks = 1, discontinuity = false)
    assertSame(content, player.u0)
    assertEquals(2_500_000L, player.discontinuityPositionUs)
    assertFalse(player.I)
    assertSame(child, player.n[0].b)
    // The same position again clears discontinuityPositionUs.
    update(PlaybackInfo(timeline, MediaPeriodId("p"), 500_000, 500_000))
    assertNull(player.discontinuityPositionUs)
    // A new period id gives plain 700, with no window offset added.
    update(PlaybackInfo(timeline, MediaPeriodId("p", 0, 0, 0), 700, 700))
    assertEquals(700L, player.discontinuityPositionUs)
    player.v0 = 3
    update(start)
    assertEquals(-1 to 0L, player.v0 to player.w0)
    // Two entries in n against a timeline built from one child make the update throw.
    player.n += E_2("h2", Timeline())
    assertThrows(IllegalStateException::class.java) { update(content) }
  }

  @Test
  fun focusChangesSetManagerStateAndPlayerCommand() {
    fun focus(change: Int, contentType: Int = 2, control: Boolean = true): Pair<Int, Int?> {
      val command = B_2(F_2(start))
      // Without control the manager gets no command object, so playerCommand stays null even where
      // e changes.
      val manager = c_2(if (control) command else null, AudioAttributes(contentType)).apply { e = 9 }
      MultiActionTask(change, 4, b_2(manager)).run()
      return manager.e to command.playerCommand
    }
    assertEquals(3 to null, focus(-3))
    assertEquals(2 to 0, focus(-3, contentType = 1))
    assertEquals(2 to 0, focus(-2))
    assertEquals(2 to null, focus(-2, control = false))
    assertEquals(0 to -1, focus(-1))
    assertEquals(0 to null, focus(-1, control = false))
    assertEquals(1 to 1, focus(1))
    assertEquals(9 to null, focus(2))
  }

  @Test
  fun installReferrerWithoutClientIsLoggedAndReturns() {
    val err = ByteArrayOutputStream()
    val old = System.err
    System.setErr(PrintStream(err, true))
    val connector = InstallReferrerConnector()
    // System.err is restored in finally, so a throwing run cannot leave the capture in place.
    try {
      TaggedTaskRunner(10, connector, RuntimeEnvironment.getApplication()).run()
    } finally {
      System.setErr(old)
    }
    assertNull(connector.client)
    assertNull(connector.listenerProxy)
    // The missing client class is caught and printed, not thrown.
    assertTrue(err.toString().contains("RNInstallReferrerClient exception. getInstallReferrer will be unavailable"))
    assertTrue(err.toString().contains("ClassNotFoundException"))
  }
}

/*
 * Drives the IMA ad flow under Robolectric with a fake player whose listener list can be
 * inspected: ad sources are built on one shared ImaAdLoader, prepared, and the main looper is
 * idled so posted work lands before asserting. The tests cover how sources with the same ads id
 * share one AdTagHandler and tear down with the last one, how PrepareTask reports ad loads and
 * errors, how ProgressTask posts source info, how ad playback state updates are checked, and three
 * kinds of DispatchRunnable.
 */
package app.ads

import analytics.AnalyticsDispatcher
import android.net.Uri
import android.os.*
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.*
import androidx.media3.exoplayer.j0_2
import app.ads.dispatch.*
import collect.*
import com.google.ads.interactivemedia.v3.api.*
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose.*
import com.google.ads.interactivemedia.v3.api.player.*
import com.google.android.exoplayer2.V_2
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.MediaSource
import data.DataRequest
import ima.*
import java.io.IOException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSourceFlowTest {
  /**
   * Gives period 0, no ad playing and -1 for ad group and index; only the listener list has
   * behaviour, so tests can see what the loader registers.
   */
  private class FakePlayer(override val currentTimeline: Timeline = Timeline()) : Player {
    val listeners = ArrayList<Player.Listener>()
    override val currentPeriodIndex = 0; override val isPlayingAd = false
    override val currentAdGroupIndex = -1; override val currentAdIndexInAdGroup = -1
    override fun addListener(listener: Player.Listener) { listeners += listener }
    override fun removeListener(listener: Player.Listener) { listeners -= listener }
  }

  private val app = RuntimeEnvironment.getApplication()
  private val player = FakePlayer()
  private val loader = ImaAdLoader(app, null, ImaSdkFactory.getInstance())
  /**
   * Purposes 1, 2, 4 and 3 come back from the handler's container as VIDEO_CONTROLS, CLOSE_AD,
   * NOT_VISIBLE and OTHER, in that order.
   */
  private val overlays = listOf(1, 2, 4, 3).map { AdOverlayInfo(View(app), it, null) }
  private val provider = object : AdViewProvider {
    override fun getAdViewGroup() = FrameLayout(app)
    override fun getAdOverlayInfos() = overlays
  }

  /**
   * Runs every task posted to the main looper so far; prepare and release post their effects, so
   * tests call this before asserting.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()
  /**
   * An AdSourceManager for one fixed ad tag URI, not yet prepared; sources with equal id are
   * expected to share a handler.
   */
  private fun bare(id: Any = "ads1") = AdSourceManager(loader, DataRequest(Uri.parse("https://a.test/tag")), id, provider)
  private fun source(id: Any = "ads1") = bare(id).also { it.prepare(); idle() }
  /**
   * Reads each friendly obstruction's private purpose field by reflection, in container order.
   */
  private fun purposes(h: AdTagHandler) = (h.adDisplayContainer as AdViewContainer).obstructions.map {
    FriendlyObstruction::class.java.getDeclaredField("purpose").apply { isAccessible = true }.get(it)
  }

  @Test
  fun registersSharesAndRemovesSources() {
    // Preparing before the loader has a player throws IllegalStateException.
    assertThrows(IllegalStateException::class.java) { source() }
    loader.setPlayer(player)
    val a = source()
    val h = loader.handlersBySource[a]!!
    assertEquals(listOf(loader.playerListener), player.listeners)
    assertNotNull(h.adsRequest)
    assertSame(h, loader.activeHandler)
    assertEquals(listOf(VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER), purposes(h))
    // Set before the second ads1 source is prepared, so that source must pick up this existing
    // state rather than a fresh one.
    h.adPlaybackState = AdPlaybackState("ads1", 0L)
    val b = source()
    val other = source("ads2")
    // The same id reuses h and adds no obstructions, while ads2 gets a handler of its own.
    assertSame(h, loader.handlersBySource[b])
    assertNotSame(h, loader.handlersBySource[other])
    assertEquals(h.adPlaybackState, b.adPlaybackState)
    assertEquals(4, purposes(h).size)
    // With b still using h, releasing the other two leaves the obstructions and the player
    // listener in place.
    a.release(); other.release(); idle()
    assertEquals(4, purposes(h).size)
    assertEquals(listOf(loader.playerListener), player.listeners)
    // Releasing the last source of h clears its obstructions, unregisters the listener and drops
    // the loader's player.
    b.release(); idle()
    assertTrue(purposes(h).isEmpty() && player.listeners.isEmpty())
    assertNull(loader.player)
  }

  @Test
  fun prepareTaskReportsLoadsAndErrors() {
    loader.setPlayer(player)
    val a = source()
    val h = loader.handlersBySource[a]!!
    // Ad (0, 0) is known to the handler, so prepare results for that position reach the callbacks
    // with its AdMediaInfo.
    h.adMediaInfoMap[AdMediaInfo("ad0")] = AdPosition(0, 0)
    val seen = ArrayList<String>()
    h.adCallbacks += object : VideoAdPlayer.VideoAdPlayerCallback {
      override fun onLoaded(adMediaInfo: AdMediaInfo) { seen += "loaded " + adMediaInfo.url }
      override fun onError(adMediaInfo: AdMediaInfo) { seen += "error " + adMediaInfo.url }
    }
    val errors = ArrayList<Pair<Long, String?>>()
    a.loadEventListeners += LoadEventDispatcher.Listener { _, info, _, e, _ -> errors += info.loadTaskId to e.cause?.message }
    val holder = MediaItemHolder(a, null)
    PrepareTask(holder, PeriodId(null, 0, 0)).run()
    // Position (0, 1) has no AdMediaInfo, so it adds nothing to seen.
    PrepareTask(holder, PeriodId(null, 0, 1)).run()
    // Gives the handler one ad group, so the error for (0, 0) can mark that ad AD_STATE_ERROR and
    // be copied to the source.
    h.adPlaybackState = AdPlaybackState("ads1", 0L)
    PrepareTask(holder, PeriodId(null, 0, 0), IOException()).run()
    idle()
    assertEquals(listOf("loaded ad0", "error ad0"), seen)
    assertEquals(AdPlaybackState.AD_STATE_ERROR, h.adPlaybackState.getAdGroup(0).states[0])
    assertEquals(h.adPlaybackState, a.adPlaybackState)
    // Group 3 does not exist in that state; each such error reaches the load event listeners with
    // cause message Internal error in handlePrepareError and its own load task id.
    repeat(2) { PrepareTask(holder, PeriodId(null, 3, 0), IOException()).run() }
    assertEquals(setOf("Internal error in handlePrepareError") to 2, errors.map { it.second }.toSet() to errors.map { it.first }.toSet().size)
    a.release()
    // After release the error is no longer reported, so the count stays at 2.
    PrepareTask(holder, PeriodId(null, 3, 0), IOException()).run()
    assertEquals(2, errors.size)
  }

  @Test
  fun progressTaskPostsSourceInfoUnlessReleased() {
    val m = bare().apply { mainHandler = Handler(Looper.getMainLooper()); contentTimeline = Timeline(); adPlaybackState = AdPlaybackState.NONE }
    // ProgressTask posts to mainHandler: sourceInfo stays null until the looper is idled, then
    // holds the content timeline and ad state.
    ProgressTask(m, Timeline()).run()
    assertNull(m.sourceInfo)
    idle()
    assertEquals(m.contentTimeline to AdPlaybackState.NONE, m.sourceInfo)
    // A released manager ignores the posted update.
    m.sourceInfo = null; m.released = true
    ProgressTask(m, Timeline()).run(); idle()
    assertNull(m.sourceInfo)
  }

  @Test
  fun adPlaybackStateUpdateKeepsGroupsAndGrowsSlots() {
    val m = bare()
    val d = EventDispatcher(m, Handler(Looper.getMainLooper()))
    // Kind 2 applies a new AdPlaybackState whose groups start at the given times, through
    // dispatcher d.
    fun update(vararg times: Long) = MediaTaskRunnable(2, d, AdPlaybackState("ads1", *times)).run()
    update(0L, 5_000_000L)
    assertEquals(2, m.mediaEntries.size)
    // mediaEntries holds one empty slot per ad group: 2 after two groups, 3 once an end-of-source
    // group is appended.
    update(0L, 5_000_000L, C.TIME_END_OF_SOURCE)
    assertEquals(3, m.mediaEntries.size)
    assertTrue(m.mediaEntries.all { it!!.isEmpty() })
    // Dropping a group or moving an existing one from 5 s to 6 s throws IllegalStateException.
    assertThrows(IllegalStateException::class.java) { update(0L) }
    assertThrows(IllegalStateException::class.java) { update(0L, 6_000_000L, C.TIME_END_OF_SOURCE) }
    // Once the dispatcher is released an update is ignored, so the four-group state still leaves 3
    // groups.
    d.released = true
    update(0L, 5_000_000L, C.TIME_END_OF_SOURCE, 9L)
    assertEquals(3, m.adPlaybackState!!.adGroupCount)
  }

  @Test
  fun dispatchRunnableUpdatesAdStatesAndPeriodQueues() {
    val old = AdPlaybackState("old", 0L)
    val (pa, pb, pc) = listOf("a", "b", "c").map { SharedPeriod(it, old) }
    val src = AdInsertionSource().apply { periods["a"] = pa; periods["b"] = pb; lastPeriod = pc }
    val (sa, sc) = listOf("a", "c").map { AdPlaybackState(it, 0L) }
    val states = ImmutableMapping(mapOf<Any, AdPlaybackState>("a" to sa, "c" to sc))
    val content = Timeline()
    // Kind 0: each period whose key has a state gets it, lastPeriod included; b has none and keeps
    // old.
    DispatchRunnable(src, states, content, 0).run()
    assertEquals(listOf(sa, old, sc), listOf(pa, pb, pc).map { it.adPlaybackState })
    assertEquals(listOf(states, content, states), listOf(src.adPlaybackStates, src.timeline!!.contentTimeline, src.timeline!!.adPlaybackStates))

    // One period, uid p at index 0; any other uid, such as q, resolves to -1.
    val onePeriod = object : Timeline() {
      override fun isEmpty() = false
      override fun getIndexOfPeriod(uid: Any?) = if (uid == "p") 0 else -1
      override fun getUidOfPeriod(periodIndex: Int): Any = "p"
    }
    val analytics = AnalyticsDispatcher()
    val t = analytics.queueTracker
    val (p, q) = listOf("p", "q").map { PeriodId(it) }
    fun queue(vararg ids: PeriodId, reading: PeriodId?) =
      DispatchRunnable(j0_2(analytics, null), SequenceBuilder<PeriodId>().apply { ids.forEach { add(it) } }, reading, 17).run()
    // Without a player the update throws NullPointerException and leaves the queue empty.
    assertThrows(NullPointerException::class.java) { queue(p, reading = p) }
    assertTrue(t.queue.isEmpty())
    analytics.player = FakePlayer(onePeriod)
    // Queue p, q reading q: playing and current become the head p, and only p gets a period
    // timeline, being the only uid the timeline knows.
    queue(p, q, reading = q)
    assertEquals(listOf(p, q, q, p, p), t.queue + listOf(t.readingPeriodId, t.playingPeriodId, t.currentPeriodId))
    assertEquals(setOf(p), t.periodTimelines.keys)
    // A new head q becomes playing while current stays p.
    queue(q, reading = q)
    assertEquals(listOf(q, p), listOf(t.playingPeriodId, t.currentPeriodId))
    // An empty queue with no reading period keeps playing and reading at q.
    queue(reading = null)
    assertEquals(listOf(q, q), listOf(t.playingPeriodId, t.readingPeriodId))

    var got: Any? = null
    val collector = object : AnalyticsCollector {
      override fun updateMediaPeriodQueueInfo(queue: List<MediaSource.MediaPeriodId>, readingPeriod: MediaSource.MediaPeriodId?) { got = queue to readingPeriod }
    }
    val id = MediaSource.MediaPeriodId("x")
    // Kind 28 passes the built list and reading period to the collector; an empty builder and null
    // arrive as an empty list and null.
    DispatchRunnable(V_2(collector), SequenceBuilder<MediaSource.MediaPeriodId>().add(id), id, 28).run()
    assertEquals(listOf(id) to id, got)
    DispatchRunnable(V_2(collector), SequenceBuilder<MediaSource.MediaPeriodId>(), null, 28).run()
    assertEquals(emptyList<MediaSource.MediaPeriodId>() to null, got)
  }
}

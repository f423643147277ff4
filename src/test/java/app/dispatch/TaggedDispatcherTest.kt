/*
 * Exercises TaggedDispatcher with menu, cascading-popup, content-info, API-client, job-factory,
 * broadcast-result, task-error and logging targets, each paired with an integer kind. Interface
 * collaborators are dynamic proxies that log each call as name.method plus its Int arguments into
 * calls, and answer from answers or a default. The tests can therefore compare the exact call
 * sequence.
 */
package app.dispatch

import android.content.*
import android.net.Uri
import android.os.*
import android.view.*
import android.util.Log
import android.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import app.appbar.*
import app.core.*
import app.engine.*
import app.executor.TaskExecutor
import app.menu.*
import app.pools.ObjectPool
import app.tasks.SimpleTask
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.*
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
    /**
     * Shared by every proxy, so one list holds calls across collaborators in order.
     */
    private val calls = ArrayList<String>()
    /**
     * Answers by method name; getItemId 5 is the 5 seen in performIdentifierAction.
     */
    private val answers = mutableMapOf<String, Any>("isEnabled" to true, "hasSubMenu" to true, "getItemId" to 5)

    /**
     * hashCode, equals and toString use identity and the given name, so proxies work as map keys
     * and these calls are not logged.
     */
    private fun <T> fake(type: Class<T>, name: String): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
        when (m.name) {
            "hashCode" -> System.identityHashCode(p)
            "equals" -> p === a!![0]
            "toString" -> name
            else -> {
                // Calls on the MenuItem proxy are not logged, so only menu and window-callback
                // calls appear.
                if (type != MenuItem::class.java) calls += "$name.${m.name}" + (a?.filterIsInstance<Int>() ?: emptyList<Int>())
                // Any unlisted method returns false for a primitive boolean, because a null there
                // would throw on unboxing; other return types get null.
                answers[m.name] ?: if (m.returnType == java.lang.Boolean.TYPE) false else null
            }
        }
    })

    private fun menu(name: String) = MenuModel(fake(Menu::class.java, name))

    @Test
    fun menuModeChangeOpensOrClosesThePanel() {
        var showing = false
        val toolbar = object : Toolbar(RuntimeEnvironment.getApplication()) { override fun isOverflowMenuShowing() = showing }
        val d = TaggedDispatcher(ActionBarMenuHost(ToolbarDecor(toolbar), fake(Window.Callback::class.java, "W")), 0)
        val m = menu("M")
        d.onMenuModeChange(m)
        answers["onPreparePanel"] = true
        d.onMenuModeChange(m)
        showing = true
        d.onMenuModeChange(m)
        // First, onPreparePanel returns the default false, so nothing opens. Once it returns true,
        // panel 108 opens. With the overflow showing, the panel closes without asking
        // onPreparePanel first.
        assertEquals(listOf("W.onPreparePanel[0]", "W.onPreparePanel[0]", "W.onMenuOpened[108]", "W.onPanelClosed[108]"), calls)
    }

    @Test
    fun hoverPostsNextCascadingMenuAfter200msAndKCancelsIt() {
        val a = menu("A")
        val b = menu("B")
        val popup = CascadingMenuPopup().apply { infos += CascadingMenuInfo(a); infos += CascadingMenuInfo(b) }
        val d = TaggedDispatcher(popup, 0)
        val entry = MenuEntry(fake(MenuItem::class.java, "item"))
        val looper = shadowOf(Looper.getMainLooper())
        d.o(a, entry)
        // At 199 ms nothing has run, because the hover work waits 200 ms.
        looper.idleFor(Duration.ofMillis(199))
        assertEquals(emptyList<String>(), calls)
        looper.idleFor(Duration.ofMillis(1))
        // The delayed work closes B, the menu after A, then performs item 5 on A with 1.
        assertEquals(listOf("B.close[]", "A.performIdentifierAction[5, 1]"), calls)
        calls.clear()
        d.o(b, entry)
        d.k(b, entry)
        d.o(a, entry)
        d.o(menu("X"), entry)
        looper.idleFor(Duration.ofSeconds(1))
        // After k on B, hovers on A and on a menu outside the popup add no calls within a second.
        assertEquals(emptyList<String>(), calls)
        d.o(b, entry)
        looper.idleFor(Duration.ofSeconds(1))
        // A hover on B, the last menu, performs its action without closing any other menu.
        assertEquals(listOf("B.performIdentifierAction[5, 1]"), calls)
    }

    @Test
    fun contentInfoBuilderCarriesEveryField() {
        val clip = ClipData.newPlainText("l", "t")
        // The second argument is the ContentInfo source.
        val d = TaggedDispatcher(clip, ContentInfo.SOURCE_CLIPBOARD)
        val uri = Uri.parse("https://example.com/x")
        d.setLinkUri(uri)
        d.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        d.setExtras(Bundle().apply { putString("k", "v") })
        // The built object's holder carries every field that was set.
        val info = d.build().holder.contentInfo
        assertSame(clip, info.clip)
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.source)
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.flags)
        assertEquals(uri, info.linkUri)
        assertEquals("v", info.extras!!.getString("k"))
    }

    @Test
    fun gmsCallbacksUpdateTheClientUnderItsLock() {
        val held = ArrayList<Boolean>()
        // l records whether lock o is held by the current thread, proving that both result
        // callbacks run under the lock.
        val client = object : F_2() { override fun l() { held += (o as ReentrantLock).isHeldByCurrentThread } }
        client.d = fake(zabu::class.java, "D")
        client.f = fake(GoogleApiClient.ConnectionCallbacks::class.java, "F")
        val d = TaggedDispatcher(client, 0)
        d.f(null)
        // f(null) stores ConnectionResult.i in m.
        assertSame(ConnectionResult.i, client.m)
        val failed = ConnectionResult(8)
        d.n(failed)
        assertSame(failed, client.m)
        assertEquals(listOf(true, true), held)
        client.l = failed
        d.g(3)
        // With l set, g(3) sets n and forwards 3 to F's onConnectionSuspended.
        assertTrue(client.n)
        d.g(4)
        // g(4) clears n, m and l and forwards 4 to D.g.
        assertFalse(client.n)
        assertNull(client.m)
        assertNull(client.l)
        assertEquals(listOf("F.onConnectionSuspended[3]", "D.g[4]"), calls)
        // The lock has been released after every callback.
        assertFalse((client.o as ReentrantLock).isLocked)
    }

    @Test
    fun mapperJobFactoryResultCodeAndTaskError() {
        val mapper = TaggedDispatcher(null as Registry?, ToIntMapper { (it as String).length })
        // The mapper applies ToIntMapper to the entry's held value: "abc" gives 3.
        assertEquals(3, mapper.applyAsInt(KeyedEntry("k", KeyedEntry.Holder { "abc" })))

        // These executors run each task inline on the calling thread.
        val ex = (1..4).map { TaskExecutor(Executor { it.run() }) }
        val parts = ex + listOf(object : JobListener {}, object : JobListener {}, object : ObjectPool {})
        val job = TaggedDispatcher(LoadJobFactory(ex[0], ex[1], ex[2], ex[3], parts[4] as JobListener, parts[5] as JobListener, parts[6] as ObjectPool), 0).create() as LoadJob
        // Each factory argument arrives on the matching LoadJob field, in order.
        assertEquals(parts, listOf(job.diskCacheExecutor, job.sourceExecutor, job.sourceUnlimitedExecutor, job.animationExecutor, job.jobListener, job.resourceListener, job.pool))

        val app = RuntimeEnvironment.getApplication()
        val receiver = object : ProfileInstallReceiver() {
            // onResult inside an ordered broadcast sets result code 7, which the final receiver
            // reads.
            override fun onReceive(context: Context, intent: Intent?) { TaggedDispatcher(this, 0).onResult(7, Throwable()) }
        }
        app.registerReceiver(receiver, IntentFilter("profile"), Context.RECEIVER_EXPORTED)
        var code = -1
        app.sendOrderedBroadcast(Intent("profile"), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { code = resultCode }
        }, null, 0, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, code)

        // Kind 25 with no other argument builds a SimpleTask as the target.
        val task = TaggedDispatcher(25)
        var ran = 0
        (task.target as SimpleTask).addOnCompleteListener { ran++ }
        val e = Exception("x")
        task.setError(e)
        assertThrows(IllegalStateException::class.java) { task.setError(null) }
        assertSame(e, (task.target as SimpleTask).exception)
        // The first setError completes the task with e and notifies the listener once; a second
        // setError throws IllegalStateException and keeps e.
        assertEquals(1, ran)
    }

    @Test
    fun playCoreMessagesAreFormattedAndLogged() {
        assertEquals("C : n=5", TaggedDispatcher.formatMessage("C", "n=%d", 5))
        assertEquals("C : 100%", TaggedDispatcher.formatMessage("C", "100%"))
        // Each message is prefixed "C : ". With no arguments, a lone % is kept as it is. When the
        // arguments do not fit the format, the raw format is kept and the arguments are appended
        // in brackets.
        assertEquals("C : n=%d [x, 2]", TaggedDispatcher.formatMessage("C", "n=%d", "x", 2))
        val logger = TaggedDispatcher("Split")
        logger.logDebug("n=%d", 5)
        logger.logWarning("late")
        // Both messages are logged under the PlayCore tag with a uid and pid prefix: logDebug at
        // INFO and logWarning at WARN.
        val prefix = "UID: [${Process.myUid()}]  PID: [${Process.myPid()}] Split : "
        assertEquals(listOf(Log.INFO to prefix + "n=5", Log.WARN to prefix + "late"),
            org.robolectric.shadows.ShadowLog.getLogsForTag("PlayCore").map { it.type to it.msg })
    }
}

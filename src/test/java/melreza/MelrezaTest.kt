/*
 * Tests the package's own lazy holders, Pair and Triple, Result with Failure, and Version. Each
 * test checks equality, hash codes and text along with behavior.
 */
package melreza

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.*
import org.junit.Test

class MelrezaTest {
    @Test
    fun synchronizedLazyRunsOnceAcrossThreadsAndRetriesAfterThrow() {
        val runs = AtomicInteger()
        // The 50 ms sleep widens the window in which the threads overlap inside the initializer.
        val lazy = SynchronizedLazy { Thread.sleep(50); "v" + runs.incrementAndGet() }
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        // The latch releases all eight tasks at once, so they race for the first read.
        val start = CountDownLatch(1)
        val pool = Executors.newFixedThreadPool(8)
        val results = (1..8).map { pool.submit<String> { start.await(); lazy.value } }
        start.countDown()
        // Each get waits up to 5 s, and every thread must see the single value v1.
        assertEquals(setOf("v1"), results.map { it.get(5, TimeUnit.SECONDS) }.toSet())
        pool.shutdown()
        assertEquals(1, runs.get())
        assertEquals("v1", lazy.toString())

        var fail = true
        // The first call throws, so nothing is stored. The next read runs the initializer again
        // and gets 7.
        val retry = SynchronizedLazy { if (fail) { fail = false; throw IllegalStateException("x") }; 7 }
        assertThrows(IllegalStateException::class.java) { retry.value }
        assertFalse(retry.isInitialized())
        assertEquals(7, retry.value)
        assertEquals("7", retry.toString())
    }

    @Test
    fun unsafeLazyRunsItsInitializerOnceEvenForNull() {
        var runs = 0
        val lazy = UnsafeLazy<String?>()
        // The initializer is set after construction. A null result still counts as initialized, so
        // the second read does not run it again.
        lazy.initializer = { runs++; null }
        assertFalse(lazy.isInitialized())
        assertNull(lazy.value)
        assertNull(lazy.value)
        assertEquals(1, runs)
        assertTrue(lazy.isInitialized())
    }

    @Test
    fun pairAndTripleEqualsHashAndText() {
        assertEquals(Pair(1, "a"), Pair(1, "a"))
        assertNotEquals(Pair(1, "a"), Pair(1, "b"))
        assertNotEquals(Pair(1, 2), Triple(1, 2, 3))
        // 31 × 1 + 2 = 33, and null hashes as 0.
        assertEquals(33, Pair(1, 2).hashCode())
        assertEquals(0, Pair(null, null).hashCode())
        assertEquals("(1, null)", Pair(1, null).toString())
        assertEquals(Triple(1, null, 3), Triple(1, null, 3))
        assertNotEquals(Triple(1, 2, 3), Triple(1, 2, 4))
        // (31 × 1 + 2) × 31 + 3 = 1026.
        assertEquals(1026, Triple(1, 2, 3).hashCode())
        assertEquals("(1, 2, 3)", Triple(1, 2, 3).toString())
    }

    @Test
    fun resultFailureAndVersion() {
        val e = IllegalStateException("bad")
        // exceptionOrNull takes the raw value: a Failure gives its exception, and any other value
        // gives null.
        assertSame(e, Result.exceptionOrNull(Failure(e)))
        assertNull(Result.exceptionOrNull("ok"))
        assertEquals("Failure(java.lang.IllegalStateException: bad)", Result<Any>(Failure(e)).toString())
        assertEquals("Success(ok)", Result<String>("ok").toString())
        assertEquals(Failure(e), Failure(e))
        // Two distinct exceptions with the same message make the Failures unequal, because
        // Throwable equality is identity.
        assertNotEquals(Failure(e), Failure(IllegalStateException("bad")))

        assertEquals(0, Version.CURRENT.compareTo(Version()))
        assertEquals(Version.CURRENT, Version())
        assertEquals("2.1.21", Version.CURRENT.toString())
    }
}

/*
 * Pins StatusException's rules: a message-only instance has status 4, an empty message throws
 * IllegalArgumentException, and status 6 gives an empty stack trace while status 5 keeps one.
 */
package app.core

import org.junit.Assert.*
import org.junit.Test

class StatusExceptionTest {
    @Test
    fun messageFormAndStackTraceByCode() {
        val e = StatusException("lost")
        assertEquals(4, e.statusCode)
        assertEquals("lost", e.message)
        val empty = assertThrows(IllegalArgumentException::class.java) { StatusException("") }
        assertEquals("Detail message must not be empty", empty.message)

        assertEquals(0, StatusException(6).stackTrace.size)
        assertEquals(0, StatusException("m", 6).stackTrace.size)
        assertTrue(StatusException("m", 5).stackTrace.isNotEmpty())
    }
}

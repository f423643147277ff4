/*
 * Checks that SourceRecord holds the caller's list itself, so changes made after construction show
 * through record.items.
 */
package app.model

import org.junit.Assert.*
import org.junit.Test

class SourceRecordTest {
    @Test
    fun keepsTheCallersList() {
        val items = mutableListOf("a")
        val record = SourceRecord(object : RecordSource {}, items, null, "l")
        items.add("b")
        assertSame(items, record.items)
        assertEquals(listOf("a", "b"), record.items)
    }
}

/*
 * Tests that build needs a product type, which can be set through the query property or the
 * constructor, and that the built result holds it in a.
 */
package query

import org.junit.Assert.*
import org.junit.Test

class ProductQueryTest {
    @Test
    fun buildNeedsAQuery() {
        val query = ProductQuery()
        val e = assertThrows(IllegalArgumentException::class.java) { query.build() }
        assertEquals("Product type must be set", e.message)
        query.query = "subs"
        assertEquals("subs", query.build().a)
        assertEquals("inapp", ProductQuery("inapp").build().a)
    }
}

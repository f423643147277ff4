/*
 * Holds an optional query string and builds a p_2 from itself, throwing IllegalArgumentException
 * while query is still null; onEvent ignores every event.
 */
package query

import androidx.emoji2.text.p_2
import app.dispatch.TaggedDispatcher

class ProductQuery : QueryContract {
    @JvmField
    var query: String? = null

    constructor() {}

    constructor(query: String) {
        this.query = query
    }

    override fun getQuery(): String? {
        return query
    }

    override fun onEvent(event: TaggedDispatcher?) {}

    fun build(): p_2 {
        if (query == null) {
            throw IllegalArgumentException("Product type must be set")
        }

        return p_2(this)
    }
}

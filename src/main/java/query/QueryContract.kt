package query

import app.dispatch.TaggedDispatcher

/** A query that exposes its text and can be told about dispatcher events. */
interface QueryContract {
    fun getQuery(): String?

    fun onEvent(event: TaggedDispatcher?)
}

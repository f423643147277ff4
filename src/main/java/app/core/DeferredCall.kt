package app.core

/** A computation run later, whose result completes a task. */
fun interface DeferredCall {
  fun compute(): Any?
}

package runnables

/** The same tagged runnable as app.runnables'. */
typealias TaggedRunnable = app.runnables.TaggedRunnable

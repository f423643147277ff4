package tasks

/** Marks a tracked task as finished once it has run, thrown or not. */
class TaskTracker {
    @Volatile
    var finished = false

    fun finish() {
        finished = true
    }
}

package actions

/** An action run once its surface has joined a sync group. */
fun interface PendingAction {
    fun run()
}

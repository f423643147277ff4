package statecallbacks

/**
 * Receives the radio player's state code (TwoValueTask kind 21): the player's state, 1 idle, 4 none.
 */
fun interface StateCallback {
    fun invoke(state: Int)
}

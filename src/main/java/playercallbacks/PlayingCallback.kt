package playercallbacks

/** Receives whether the radio player is playing (TwoValueTask kind 20). */
fun interface PlayingCallback {
    fun invoke(playing: Boolean)
}

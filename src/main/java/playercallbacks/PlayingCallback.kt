package playercallbacks

/** Receives whether the radio player is playing (v_2 kind 20). */
fun interface PlayingCallback {
    fun invoke(playing: Boolean)
}

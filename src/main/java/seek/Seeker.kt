package seek

/** Looks for the position of a timestamp in a window of the input. */
interface Seeker {
    fun seek(input: ExtractorInput, startTimeUs: Long): SeekResult

    fun onSeekFinished()
}

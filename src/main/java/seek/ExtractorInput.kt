package seek

/** Input that a seeker peeks at without moving the read position. */
interface ExtractorInput {
    fun getPosition(): Long

    /** Total length in bytes. */
    fun getLength(): Long

    fun peekFully(target: ByteArray, offset: Int, length: Int)
}

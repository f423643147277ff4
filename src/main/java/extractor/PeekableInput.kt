package extractor

/** Input whose bytes can be looked at ahead of the read position. */
interface PeekableInput {
    /** Copies [length] bytes into [target]; false only when allowed and the input ended first. */
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}

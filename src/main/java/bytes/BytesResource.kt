package bytes

import resource.Resource

/** Resource over an encoded byte array. */
class BytesResource(private val bytes: ByteArray) : Resource {
    override fun get(): Any = bytes

    override fun getSize(): Int = bytes.size

    /** Nothing to free: the array is left to the garbage collector. */
    override fun recycle() {}
}

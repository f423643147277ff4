package resource

/** A loaded value that can be freed once no longer used. */
interface Resource {
    fun get(): Any?

    fun getSize(): Int

    fun recycle()
}

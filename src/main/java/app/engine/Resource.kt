package app.engine

/** A loaded value held by the image engine. */
interface Resource {
    fun get(): Any?
}

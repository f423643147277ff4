package app.pool

/** Makes a new object when a pool has none to give. */
interface ObjectFactory {
    fun create(): Any
}

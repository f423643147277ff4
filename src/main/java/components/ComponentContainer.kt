package components

/** Gives the components a factory depends on. */
interface ComponentContainer {
    /** A handle that receives the [type] component once it becomes available. */
    fun getDeferred(type: Class<*>): Any?

    /** A provider of the [type] component. */
    fun provider(type: Class<*>): Any?
}

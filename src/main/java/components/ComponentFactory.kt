package components

/** Builds one component from its dependencies. */
fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}

/*
 * Collects elements, nulls included, then copies them into a fixed FrozenList.
 */
package app.collect

object FrozenCollection {
  fun builder() = Builder()

  class Builder {
    private val elements = ArrayList<Any?>()

    fun add(element: Any?) = apply { elements.add(element) }

    fun build() = FrozenList(elements)
  }
}

package app.collect

/** A list fixed when it is made. */
class FrozenList(elements: Collection<Any?>) : AbstractList<Any?>() {
  private val elements = elements.toList()
  override val size get() = elements.size
  override fun get(index: Int) = elements[index]
}

package collect

/** A list that keeps a copy of its elements as they were when it was made. */
class ImmutableSequence<E> private constructor(private val elements: List<E>) : AbstractList<E>() {
  override val size get() = elements.size
  override fun get(index: Int) = elements[index]

  companion object {
    fun <E> copyOf(elements: Collection<E>): ImmutableSequence<E> =
      elements as? ImmutableSequence<E> ?: ImmutableSequence(ArrayList(elements))
  }
}

package collect

/** Collects elements for an ImmutableSequence. */
class SequenceBuilder<E> {
  private val elements = ArrayList<E>()

  fun add(element: E) = apply { elements.add(element) }

  fun build(): ImmutableSequence<E> = ImmutableSequence.copyOf(elements)
}

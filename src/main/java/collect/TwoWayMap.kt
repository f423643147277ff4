package collect

/** A map whose values are unique too, so that it can be read backwards through its inverse. */
class TwoWayMap<K, V> : LinkedHashMap<K, V>() {
  /** The inverse view, made on first use. */
  @JvmField var inverse: InverseMap<K, V>? = null

  override fun put(key: K, value: V): V? {
    entries.removeAll { it.value == value && it.key != key }
    return super.put(key, value)
  }
}

package collect

/** A live backwards view of a TwoWayMap: from value to key. */
class InverseMap<K, V>(private val forward: TwoWayMap<K, V>) {
  fun get(value: Any?): K? = forward.entries.firstOrNull { it.value == value }?.key
}

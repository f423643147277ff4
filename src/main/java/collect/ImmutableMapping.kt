package collect

/** A map that keeps its entries, in insertion order, as they were when it was made. */
class ImmutableMapping<K, V>(entries: Map<K, V>) : Map<K, V> by LinkedHashMap(entries)

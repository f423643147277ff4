package closeable

/** Holds what new closeable references report leaks to. */
class CloseableReferenceFactory(@JvmField val dispatcher: Any?)

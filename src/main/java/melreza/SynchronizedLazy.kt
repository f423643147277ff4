/*
 * Computes the value once on first access with double-checked locking: the volatile read skips the
 * lock once set, the recheck under the lock lets only one thread run the initializer, which is
 * then dropped.
 */
package melreza

import java.io.Serializable

class SynchronizedLazy<T>(initializer: (() -> T)?) : Lazy<T>, Serializable {

  var initializer: (() -> T)? = initializer

  @Volatile
  var _value: Any? = Unset

  val lock = this

  override val value: T
    get() {
      val i = _value
      if (i !== Unset) {
        @Suppress("UNCHECKED_CAST")
        return i as T
      }

      @Suppress("UNCHECKED_CAST")
      return synchronized(lock) {
        if (_value === Unset) {
          val created = initializer!!()
          _value = created
          initializer = null
        }

        _value
      } as T
    }

  override fun isInitialized(): Boolean = _value !== Unset

  override fun toString(): String =
    if (_value !== Unset) {
      value.toString()
    } else {
      "Lazy value not initialized yet."
    }
}

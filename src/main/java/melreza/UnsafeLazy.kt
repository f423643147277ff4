/*
 * Computes the value once on first access without locking; initializer must be set before the
 * first read and is dropped after it runs.
 */
package melreza

import java.io.Serializable

class UnsafeLazy<T> : Lazy<T>, Serializable {

  var initializer: (() -> T)? = null

  var _value: Any? = Unset

  override val value: T
    get() {
      if (_value === Unset) {
        _value = initializer!!()
        this.initializer = null
      }

      @Suppress("UNCHECKED_CAST")
      return _value as T
    }

  override fun isInitialized(): Boolean = _value !== Unset

  override fun toString(): String =
    if (_value !== Unset) {
      value.toString()
    } else {
      "Lazy value not initialized yet."
    }
}

/*
 * Keeps either a plain success value or a Failure in one untyped field; equality, hash and text
 * follow that field, and exceptionOrNull extracts the exception from a Failure.
 */
package melreza

import java.io.Serializable

class Result<T>(
  val value: Any?,
) : Serializable {

  override fun equals(other: Any?): Boolean = other is Result<*> && value == other.value

  override fun hashCode(): Int = value?.hashCode() ?: 0

  override fun toString(): String =
    when (value) {
      is Failure -> value.toString()
      else -> "Success($value)"
    }

  companion object {
    @JvmStatic
    fun exceptionOrNull(value: Any?): Throwable? {
      return when (value) {
        is Failure -> value.exception
        else -> null
      }
    }
  }
}

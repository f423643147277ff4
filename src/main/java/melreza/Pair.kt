/*
 * Serializable two-value holder whose equality, hash and text all follow both values.
 */
package melreza

import java.io.Serializable

class Pair<out A, out B>(val first: A, val second: B) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Any Pair matches when both values are equal, whatever its type arguments.
    return other is Pair<*, *> && first == other.first && second == other.second
  }

  /**
   * Hash is h(first)*31 + h(second); hashes 1 and 2 give 33. Null counts as 0.
   */
  override fun hashCode(): Int {
    val firstHash = (first?.hashCode() ?: 0) * 31
    return firstHash + (second?.hashCode() ?: 0)
  }

  override fun toString(): String = "($first, $second)"
}

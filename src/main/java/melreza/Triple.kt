/*
 * Serializable holder of three values with field-by-field equality and text of the form (a, b, c).
 */
package melreza

import java.io.Serializable

class Triple<out A, out B, out C : Serializable>(
  val first: A,
  val second: B,
  val third: C,
) : Serializable {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is Triple<*, *, *> && first == other.first && second == other.second && third == other.third
  }

  /**
   * Hash is (h1*31 + h2)*31 + h3 with a null first or second counting as 0, e.g. hashes 1, 2, 3
   * give 1026.
   */
  override fun hashCode(): Int {
    val firstHash = (first?.hashCode() ?: 0) * 31
    val secondHash = (firstHash + (second?.hashCode() ?: 0)) * 31
    return third.hashCode() + secondHash
  }

  override fun toString(): String = "($first, $second, $third)"
}

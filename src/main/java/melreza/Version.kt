/*
 * Orders versions by a fixed integer code, so every instance equals CURRENT and prints the same
 * fixed text.
 */
package melreza

class Version : Comparable<Version> {
  companion object {
    val CURRENT: Version = Version()
  }

  val code: Int = 131349

  override fun compareTo(other: Version) = code - other.code

  override fun equals(other: Any?) = (other is Version) && (code == other.code)

  override fun hashCode() = code

  override fun toString() = "2.1.21"
}

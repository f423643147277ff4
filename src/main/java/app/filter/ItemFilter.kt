/*
 * Single-method predicate that answers true or false for any item, null included.
 */
package app.filter

fun interface ItemFilter {
  fun apply(item: Any?): Boolean
}

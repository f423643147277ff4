// Stand-in for a result-contract helper library (obfuscated package r0): only the members this app calls.
package r0

/** A contract (a) with its result holder (b). */
class o(@JvmField val a: Any?, @JvmField val b: Any?)

/** Sends the result of a contract for a request index. */
open class p_2 {
    open fun b(contract: Any?, result: Any?, index: Int) {}
}

// Stand-in for an activity result holder (obfuscated package G6): only the members this app calls.
package G6

/** Holds a parsed activity result in d. */
class c_2(@JvmField val d: Any?)

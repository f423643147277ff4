// Stand-in for androidx.activity's result callback (obfuscated package e): only the members this app calls.
package e

/** ActivityResultCallback: a receives the result. */
fun interface b_2<O> {
    fun a(result: O)
}

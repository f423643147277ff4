/*
 * Holds one element fixed at construction; the size is always 1.
 */
package app.collect

import com.google.android.gms.internal.mlkit_translate.zzy

/** An immutable list of exactly one element. */
class SingletonList<E>(private val element: E) : zzy<E>() {
    override val size: Int get() = 1

    override fun get(index: Int): E {
        // Any index but 0, negatives included, is out of range.
        if (index != 0) {
            throw IndexOutOfBoundsException("index $index, size 1")
        }
        return element
    }
}

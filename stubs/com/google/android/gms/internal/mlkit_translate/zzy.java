// Stand-in for the ML Kit translate copy of Guava's ImmutableList: a read-only list.
package com.google.android.gms.internal.mlkit_translate;

import java.util.AbstractList;
import java.util.Iterator;

public abstract class zzy<E> extends AbstractList<E> {
    /** asImmutableList: the first size elements of contents, sharing the array. */
    public static zzy<Object> m(int size, Object[] contents) {
        return size == 0 ? b_2.l : new b_2<>(contents, size);
    }

    public Iterator<E> h_4() {
        return iterator();
    }
}

// Stand-in for the ML Kit translate copy of Guava's RegularImmutableList; l is the empty list.
package com.google.android.gms.internal.mlkit_translate;

public final class b_2<E> extends zzy<E> {
    public static final b_2<Object> l = new b_2<>(new Object[0], 0);

    private final Object[] array;
    private final int size;

    b_2(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return (E) array[index];
    }

    @Override
    public int size() {
        return size;
    }
}

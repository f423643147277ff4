package app.collect;

import java.util.Arrays;
import java.util.Objects;

/**
 * Collects elements for an immutable list in an array. After the array has been handed to a list
 * (forceCopy set), the next add copies it first, so the list never changes.
 */
public class ListBuilder {
    public Object[] contents;
    public int size;
    public boolean forceCopy;

    public ListBuilder(int initialCapacity) {
        contents = new Object[initialCapacity];
    }

    /** Adds a non-null element. */
    public ListBuilder add(Object element) {
        Objects.requireNonNull(element);
        if (contents.length < size + 1) {
            contents = Arrays.copyOf(contents, Math.max(size + 1, contents.length + (contents.length >> 1) + 1));
            forceCopy = false;
        } else if (forceCopy) {
            contents = contents.clone();
            forceCopy = false;
        }
        contents[size++] = element;
        return this;
    }
}

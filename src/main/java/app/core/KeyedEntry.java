package app.core;

/** A key with the holder of its value. */
public final class KeyedEntry {
    public final Object key;
    public final Holder holder;

    public KeyedEntry(Object key, Holder holder) {
        this.key = key;
        this.holder = holder;
    }

    /** Wraps a value; unwrap gives the value itself. */
    public interface Holder {
        Object unwrap();
    }
}

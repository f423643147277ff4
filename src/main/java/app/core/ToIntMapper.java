package app.core;

/** Maps a value to an int. */
public interface ToIntMapper {
    int applyAsInt(Object value);
}

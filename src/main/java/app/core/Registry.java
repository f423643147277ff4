package app.core;

/** The registry a keyed int mapper is made for. */
public interface Registry {
}

package app.common;

/** A value object configured with one int setting, fixed at construction. */
public final class ConfiguredValue {
    public final int value;

    public ConfiguredValue(int value) {
        this.value = value;
    }
}

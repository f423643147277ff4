package components;

import inject.ValueProvider;

import java.util.HashSet;
import java.util.Set;

/** Set filled by providers: they wait in pending until values exists, then add their value at once. */
public final class PendingSet {
    public Set<Object> values;
    public final Set<ValueProvider> pending = new HashSet<>();
}

/*
 * ValueProvider over a ca instance: invoke returns ca.a(target) for kind 0, and for any other kind
 * ca.a(target, ...) with the fixed label "IncompleteLogFinalizer".
 */
package app.dispatch2;

import app.functions.ValueProvider;

import com.inmobi.media.ca;

public final class CaValueSupplier implements ValueProvider {
    public final int kind;
    public final ca target;

    public CaValueSupplier(ca target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ca.a(target);
            default:
                return ca.a(target, "IncompleteLogFinalizer");
        }
    }
}

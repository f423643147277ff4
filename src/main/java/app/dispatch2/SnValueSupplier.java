/*
 * ValueProvider over an Sn source: each invoke returns Sn.a(source) when kind is 0 and
 * Sn.b(source) for any other kind.
 */
package app.dispatch2;

import app.functions.ValueProvider;

import com.inmobi.media.Sn;

public final class SnValueSupplier implements ValueProvider {
    public final int kind;
    public final Sn source;

    public SnValueSupplier(Sn source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Sn.a(source);
            default:
                return Sn.b(source);
        }
    }
}

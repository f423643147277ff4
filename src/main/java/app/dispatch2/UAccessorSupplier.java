/*
 * ValueProvider over a U_2 source whose invoke returns U_2.c(source) for kind 0 and U_2.b(source)
 * for any other kind.
 */
package app.dispatch2;

import app.functions.ValueProvider;

import com.inmobi.media.U_2;

public final class UAccessorSupplier implements ValueProvider {
    public final int kind;
    public final U_2 source;

    public UAccessorSupplier(U_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return U_2.c(source);
            default:
                return U_2.b(source);
        }
    }
}

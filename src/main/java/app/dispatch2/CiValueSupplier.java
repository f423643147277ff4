/*
 * ValueProvider over a ci instance whose invoke returns ci.c(target) when kind is 0 and
 * ci.b(target) otherwise; the constructor takes kind before the target.
 */
package app.dispatch2;

import app.functions.ValueProvider;

import com.inmobi.media.ci;

public final class CiValueSupplier implements ValueProvider {
    public final int kind;
    public final ci target;

    public CiValueSupplier(int kind, ci target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ci.c(target);
            default:
                return ci.b(target);
        }
    }
}

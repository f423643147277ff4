/*
 * ValueProvider that exposes nineteen static gj methods through one class: invoke passes the
 * stored gj source to the method selected by kind and returns its result.
 */
package app.dispatch2;

import app.functions.ValueProvider;

import com.inmobi.media.gj;

public final class GjValueSupplier implements ValueProvider {
    public final int kind;
    public final gj source;

    public GjValueSupplier(gj source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The mapping is not alphabetical: 0 and 1 give a and b, 2 to 9 give l through s, 10 to 17
        // give c through j, and anything else gives k.
        switch (kind) {
            case 0:
                return gj.a(source);
            case 1:
                return gj.b(source);
            case 2:
                return gj.l(source);
            case 3:
                return gj.m(source);
            case 4:
                return gj.n(source);
            case 5:
                return gj.o(source);
            case 6:
                return gj.p(source);
            case 7:
                return gj.q(source);
            case 8:
                return gj.r(source);
            case 9:
                return gj.s(source);
            case 10:
                return gj.c(source);
            case 11:
                return gj.d(source);
            case 12:
                return gj.e(source);
            case 13:
                return gj.f(source);
            case 14:
                return gj.g(source);
            case 15:
                return gj.h(source);
            case 16:
                return gj.i(source);
            case 17:
                return gj.j(source);
            // For example, kind 18 and kind -1 both return gj.k(source).
            default:
                return gj.k(source);
        }
    }
}

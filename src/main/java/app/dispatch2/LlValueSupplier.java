/*
 * ValueProvider that returns one of fourteen static Ll methods applied to the stored source, with
 * kind selecting which method runs on each invoke.
 */
package app.dispatch2;

import app.functions.ValueProvider;

import com.inmobi.media.Ll;

public final class LlValueSupplier implements ValueProvider {
    public final int kind;
    public final Ll source;

    public LlValueSupplier(Ll source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds map as 0 d, 1 i, 2 m, 3 j, 4 n, 5 k, 6 l, 7 h, 8 a, 9 e, 10 c, 11 f, 12 g; any
        // other value returns Ll.b.
        switch (kind) {
            case 0:
                return Ll.d(source);
            case 1:
                return Ll.i(source);
            case 2:
                return Ll.m(source);
            case 3:
                return Ll.j(source);
            case 4:
                return Ll.n(source);
            case 5:
                return Ll.k(source);
            case 6:
                return Ll.l(source);
            case 7:
                return Ll.h(source);
            case 8:
                return Ll.a(source);
            case 9:
                return Ll.e(source);
            case 10:
                return Ll.c(source);
            case 11:
                return Ll.f(source);
            case 12:
                return Ll.g(source);
            default:
                return Ll.b(source);
        }
    }
}

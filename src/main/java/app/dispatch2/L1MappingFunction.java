/*
 * Function1 bound to an l1_2 target that maps its single argument through a static call chosen by
 * kind: h1_2.a for kind 0 and j1_2.a for kind 1, each with a W_2 value, otherwise l1_2.a with an
 * a6_2 value.
 */
package app.dispatch2;

import com.inmobi.media.W_2;
import com.inmobi.media.a6_2;
import com.inmobi.media.h1_2;
import com.inmobi.media.j1_2;
import com.inmobi.media.l1_2;

import kotlin.jvm.functions.Function1;

public final class L1MappingFunction implements Function1 {
    public final int kind;
    public final l1_2 target;

    public L1MappingFunction(l1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return h1_2.a(target, (W_2) value);
            case 1:
                return j1_2.a(target, (W_2) value);
            default:
                return l1_2.a(target, (a6_2) value);
        }
    }
}

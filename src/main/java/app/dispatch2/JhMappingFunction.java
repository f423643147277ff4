/*
 * Function1 bound to a jh target; invoke casts its argument to Wg for kind 0 or to eh otherwise,
 * and returns the result of the matching jh.a overload.
 */
package app.dispatch2;

import com.inmobi.media.Wg;
import com.inmobi.media.eh;
import com.inmobi.media.jh;

import kotlin.jvm.functions.Function1;

public final class JhMappingFunction implements Function1 {
    public final int kind;
    public final jh target;

    public JhMappingFunction(jh target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return jh.a(target, (Wg) value);
            default:
                return jh.a(target, (eh) value);
        }
    }
}

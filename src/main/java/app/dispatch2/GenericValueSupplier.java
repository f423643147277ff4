/*
 * ValueProvider that holds one untyped target and, on invoke, casts it to the class the kind
 * requires and returns the result of that class's static method. Fifteen kinds share this one
 * class, so only callers keep each kind paired with the right target type; a mismatch surfaces as
 * ClassCastException at invoke time, not at construction.
 */
package app.dispatch2;

import android.content.Context;

import app.functions.ValueProvider;

import com.inmobi.media.A0_2;
import com.inmobi.media.Ed;
import com.inmobi.media.Ic;
import com.inmobi.media.L0_2;
import com.inmobi.media.S2_2;
import com.inmobi.media.V5_2;
import com.inmobi.media.Wm;
import com.inmobi.media.a2_2;
import com.inmobi.media.bb;
import com.inmobi.media.ci;
import com.inmobi.media.fd;
import com.inmobi.media.i3_2;
import com.inmobi.media.ja;
import com.inmobi.media.q_2;
import com.inmobi.media.y2_2;

public final class GenericValueSupplier implements ValueProvider {
    public final int kind;
    public final Object target;

    public GenericValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return A0_2.b((A0_2) target);
            case 1:
                return Ed.a((Ed) target);
            case 2:
                return Ic.a((Ic) target);
            case 3:
                return L0_2.a((L0_2) target);
            case 4:
                return V5_2.a((V5_2) target);
            case 5:
                return Wm.a((Wm) target);
            case 6:
                return a2_2.e((a2_2) target);
            case 7:
                return bb.a((bb) target);
            // Kind 8 expects a String as its target rather than an instance.
            case 8:
                return ci.l((String) target);
            // Kind 9 expects its target to be another ValueProvider, which is handed to d_2.b.
            case 9:
                return com.inmobi.media.d_2.b((ValueProvider) target);
            case 10:
                return fd.a((fd) target);
            case 11:
                return i3_2.b((S2_2) target);
            case 12:
                return ja.d((ja) target);
            // Kind 13 expects a Context as its target.
            case 13:
                return q_2.a((Context) target);
            // Kind 14 and above, and negative kinds, go to y2_2.a.
            default:
                return y2_2.a((y2_2) target);
        }
    }
}

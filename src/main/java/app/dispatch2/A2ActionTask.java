/*
 * Runnable that holds one a2_2 target and a kind code and, when run, passes the target to one of
 * five static a2_2 methods chosen by that code.
 */
package app.dispatch2;

import com.inmobi.media.a2_2;

public final class A2ActionTask implements Runnable {
    public final int kind;
    public final a2_2 target;

    public A2ActionTask(a2_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                a2_2.f(target);
                return;
            case 1:
                a2_2.d(target);
                return;
            case 2:
                a2_2.a(target);
                return;
            case 3:
                a2_2.c(target);
                return;
            // Any kind other than 0 to 3, negative values included, falls through to a2_2.b.
            default:
                a2_2.b(target);
                return;
        }
    }
}

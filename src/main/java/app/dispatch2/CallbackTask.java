/*
 * Runnable pairing a Function1 callback with a jh target; running it passes both to fh.a for kind
 * 0, to jh.a for kind 1, and to jh.b for any other kind.
 */
package app.dispatch2;

import com.inmobi.media.fh;
import com.inmobi.media.jh;

import kotlin.jvm.functions.Function1;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Function1 callback;
    public final jh target;

    /**
     * The parameter order differs from the field order: callers pass kind first, then target, then
     * callback.
     */
    public CallbackTask(int kind, jh target, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fh.a(callback, target);
                return;
            case 1:
                jh.a(callback, target);
                return;
            default:
                jh.b(callback, target);
                return;
        }
    }
}

/*
 * Runnable that, when run, calls Dk.a, Dk.b or Dk.c on its stored Dk target for kind 0, kind 1, or
 * any other kind respectively.
 */
package app.dispatch2;

import com.inmobi.media.Dk;

public final class DkActionTask implements Runnable {
    public final int kind;
    public final Dk target;

    public DkActionTask(Dk target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Dk.a(target);
                return;
            case 1:
                Dk.b(target);
                return;
            default:
                Dk.c(target);
                return;
        }
    }
}

/*
 * Runnable that invokes one static ja method on its stored target: kind 0 runs ja.c, 1 runs ja.a,
 * 2 runs ja.e, and any other kind runs ja.b.
 */
package app.dispatch2;

import com.inmobi.media.ja;

public final class JaActionTask implements Runnable {
    public final int kind;
    public final ja target;

    public JaActionTask(ja target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ja.c(target);
                return;
            case 1:
                ja.a(target);
                return;
            case 2:
                ja.e(target);
                return;
            default:
                ja.b(target);
                return;
        }
    }
}

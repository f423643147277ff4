/*
 * Runnable that forwards a va target, a boolean and a label string to va.b when kind is 0 or to
 * va.a otherwise, with all four values fixed at construction.
 */
package app.dispatch2;

import com.inmobi.media.va;

public final class VaCallbackTask implements Runnable {
    public final int kind;
    public final va target;
    public final boolean enabled;
    public final String label;

    public VaCallbackTask(va target, boolean enabled, String label, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                va.b(target, enabled, label);
                return;
            default:
                va.a(target, enabled, label);
                return;
        }
    }
}

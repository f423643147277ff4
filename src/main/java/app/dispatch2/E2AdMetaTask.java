/*
 * Runnable that forwards a stored e2_2 target and AdMetaInfo to e2_2.a when kind is 0 and to
 * e2_2.b for any other kind once it is executed.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.e2_2;

public final class E2AdMetaTask implements Runnable {
    public final int kind;
    public final e2_2 target;
    public final AdMetaInfo info;

    public E2AdMetaTask(e2_2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e2_2.a(target, info);
                return;
            default:
                e2_2.b(target, info);
                return;
        }
    }
}

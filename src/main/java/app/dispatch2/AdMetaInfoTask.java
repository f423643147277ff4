/*
 * Runnable that carries a W1_2 target and an AdMetaInfo, and when run forwards both to W1_2.b if
 * kind is 0 or to W1_2.a for any other kind.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W1_2;

public final class AdMetaInfoTask implements Runnable {
    public final int kind;
    public final W1_2 target;
    public final AdMetaInfo info;

    public AdMetaInfoTask(W1_2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                W1_2.b(target, info);
                return;
            default:
                W1_2.a(target, info);
                return;
        }
    }
}

/*
 * Adapts a billing callback to the zzbb type that the override service call takes.
 */
package app.support;

import com.google.android.gms.internal.play_billing.zzbb;
import com.google.android.gms.internal.play_billing.zzp;

public final class ResultWrapper extends zzbb {
    public final zzp result;

    public ResultWrapper(zzp result) {
        this.result = result;
    }
}

package app.support;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzjs;

/** The billing client's state that override calls use; failures are logged. */
public final class BillingClientCore {
    public final Context context;
    /** Null when no override service is bound. */
    public final BillingOverrideService overrideService;

    public BillingClientCore(Context context, BillingOverrideService overrideService) {
        this.context = context;
        this.overrideService = overrideService;
    }

    public void logFailure(int operation, zzjs reason, BillingResults result) {
        Log.w("BillingClient", "operation " + operation + ": " + reason + " (" + result.responseCode + ") " + result.debugMessage);
    }
}

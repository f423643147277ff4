/*
 * Keeps four loosely typed fields, filled by one of the constructors or by direct assignment, and
 * offers independent operations that each cast those fields to the types they need. parseResponse
 * turns a consent server reply into a ConsentResult, committing two preferences and queueing write
 * or clear tasks on the way. handleFailure logs a billing override failure and then runs a
 * follow-up Runnable. zza forwards the stored values to a listener. Pairing an operation with
 * fields of the wrong types ends in ClassCastException.
 */
package app.support;

import consentinfo.ConsentResult;
import consentstatus.OptionsRequirement;
import consentstore.ConsentComponents;

import com.google.android.gms.internal.ads.zzdf;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzul;
import com.google.android.gms.internal.ads.zzup;
import com.google.android.gms.internal.ads.zzuz;
import com.google.android.gms.internal.ads.zzva;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzck;
import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.consent_sdk.zze;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.play_billing.zzdd;
import com.google.android.gms.internal.play_billing.zzjs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeoutException;

public final class ConsentResponseHandler implements zzdd, zzdf {
    public Object owner;
    public int code;
    public Object items;
    public Object extra;

    public ConsentResponseHandler(
            int responseType,
            String headerName,
            ArrayList headerValues,
            ArrayList otherValues) {
        code = responseType;
        extra = headerName;
        owner = headerValues;
        items = otherValues;
    }

    public ConsentResponseHandler(
            zzuz antemovePattern,
            zzug result,
            zzul file,
            int subFileResponse) {
        this.owner = antemovePattern;
        this.items = result;
        this.extra = file;
        code = subFileResponse;
    }

    /**
     * Wraps headerValues in an unmodifiable view, or uses the shared empty list when it is null,
     * so items is never null after this constructor.
     */
    public ConsentResponseHandler(
            int headerName, String name, int number, ArrayList headerValues, byte[] data) {
        this.owner = name;
        code = number;
        this.items =
                headerValues == null
                        ? Collections.EMPTY_LIST
                        : Collections.unmodifiableList(headerValues);
        extra = data;
    }

    /**
     * Returns 2048 when code is 2, 512 when it is 3, and 0 for any other code, including the
     * default 0.
     */
    public final int getSizeLimit() {
        int i = 0;
        switch (code) {
            case 2:
                i = 2048;
                break;
            case 3:
                i = 512;
                break;
        }
        return i;
    }

    /**
     * Expects owner to hold ConsentComponents and items the server reply; code and extra are
     * overwritten with the parsed values, so they describe the last reply parsed.
     */
    public ConsentResult parseResponse() {
        try {
            zzcl response = (zzcl) items;
            int status = response.f;
            boolean misconfigured = status == 8;
            ConsentComponents components = (ConsentComponents) owner;
            // The flag is committed before the status is validated, so a status of 8 stores true
            // even though the switch below then throws.
            components.storage.b.edit().putBoolean("is_pub_misconfigured", misconfigured).commit();
            if (status == 0) {
                throw new NullPointerException();
            }
            // Status 2, 3 or 4 gives code 3, 5 gives 2 and 6 gives 1; 7 and 8 throw with the
            // reply's message, and 1 or anything above 8 throws the generic error.
            switch (status - 1) {
                case 1:
                case 2:
                case 3:
                    code = 3;
                    break;
                case 4:
                    code = 2;
                    break;
                case 5:
                    code = 1;
                    break;
                case 6:
                    throw new zzg(1, "Invalid response from server: " + response.c);
                case 7:
                    throw new zzg(3, "Publisher misconfiguration: " + response.c);
                default:
                    throw new zzg(1, "Invalid response from server.");
            }
            int requirement = response.g;
            if (requirement == 0) {
                throw new NullPointerException();
            }
            // Only 2 (REQUIRED) and 3 (NOT_REQUIRED) are accepted; other nonzero values throw.
            switch (requirement - 1) {
                case 1:
                    extra = OptionsRequirement.REQUIRED;
                    break;
                case 2:
                    extra = OptionsRequirement.NOT_REQUIRED;
                    break;
                default:
                    throw new zzg(1, "Invalid response from server.");
            }
            zzbq details = response.a == null ? null : new zzbq(response.b, response.a);
            zzaq storage = components.storage;
            // The stored set is replaced with a copy of the reply's d entries before any item task
            // is queued.
            HashSet hashSet = new HashSet(response.d);
            storage.b.edit().putStringSet("stored_info", hashSet).commit();
            // Items are handled in order: action 2 queues a write, 3 a clear, and other nonzero
            // actions are skipped. A zero action throws after earlier items' tasks were already
            // submitted.
            for (zzck item : response.e) {
                int action = item.b;
                if (action == 0) {
                    throw new NullPointerException();
                }
                String operation;
                switch (action - 1) {
                    case 1:
                        operation = "write";
                        break;
                    case 2:
                        operation = "clear";
                        break;
                    default:
                        operation = null;
                        break;
                }
                if (operation != null) {
                    zze runner = components.taskRunner;
                    zzao callback = components.callback;
                    zzd[] targets = new zzd[1];
                    targets[0] = callback;
                    zzc task =
                            new zzc(
                                    operation,
                                    item.a,
                                    targets);
                    runner.a.execute(task);
                }
            }
            return new ConsentResult(code, (OptionsRequirement) extra, details);
        } catch (Throwable throwable) {
            // Every Throwable, including the zzg errors above, is rethrown unchanged; sneakyThrow
            // lets checked ones escape without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Expects extra to hold the billing client and items a Runnable; a timeout and any other
     * failure are logged under different reasons, and the Runnable runs afterwards in both cases.
     */
    public void handleFailure(Throwable throwable) {
        BillingClientCore client = (BillingClientCore) extra;
        if (throwable instanceof TimeoutException) {
            client.logFailure(28, zzjs.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT, BillingResults.OVERRIDE_ERROR);
            com.google.android.gms.internal.play_billing.zzc.h(
                    "BillingClientTesting");
        } else {
            client.logFailure(28, zzjs.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, BillingResults.OVERRIDE_ERROR);
            com.google.android.gms.internal.play_billing.zzc.h(
                    "BillingClientTesting");
        }
        ((Runnable) items).run();
    }

    /**
     * Uses the layout of the second constructor and passes owner's a, items, extra and code to the
     * listener, with a leading 0.
     */
    @Override
    public void zza(Object obj) {
        zzup period = ((zzuz) owner).a;
        ((zzva) obj).i(0, period, (zzug) items, (zzul) extra, code);
    }

    public ConsentResponseHandler() {}

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked at runtime, so the original exception object is thrown and no
        // value is ever returned.
        throw (T) throwable;
    }
}

package app.support;

/** A billing response code with its debug message. */
public final class BillingResults {
    /** Code 6 (ERROR): the billing override service could not be asked. */
    public static final BillingResults OVERRIDE_ERROR =
            new BillingResults(6, "An internal error occurred while calling the billing override service.");

    public final int responseCode;
    public final String debugMessage;

    public BillingResults(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}

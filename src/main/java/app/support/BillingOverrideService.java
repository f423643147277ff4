package app.support;

/** Test service that may override billing answers; the callback receives the answer. */
public interface BillingOverrideService {
    void getBillingOverride(String packageName, String operation, ResultWrapper callback) throws Exception;
}

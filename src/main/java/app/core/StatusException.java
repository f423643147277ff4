package app.core;

import com.google.android.gms.common.internal.Preconditions;

public class StatusException extends Exception {
    public static final int DEFAULT_CODE = 0;
    public final int statusCode;

    public StatusException(int statusCode) {
        super(null, null, true, statusCode != 6);
        this.statusCode = statusCode;
    }

    public StatusException(String message, int statusCode) {
        super(message, null, true, statusCode != 6);
        this.statusCode = statusCode;
    }

    /**
     * Only this form fixes the code at 4; the other constructors take the code from the caller.
     */
    public StatusException(String message) {
        super(message);
        this.statusCode = 4;
        Preconditions.f(message, "Detail message must not be empty");
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        switch (this.statusCode) {
            case 6:
                // Code 6 skips capturing a stack trace; Throwable's constructor runs before
                // statusCode is set, so the constructors turn the trace off for code 6 themselves.
                synchronized (this) {
                }
                return this;
            default:
                // Every code except 6 records the trace through Throwable as usual.
                return super.fillInStackTrace();
        }
    }
}

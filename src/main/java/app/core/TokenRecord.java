/*
 * Holds a token with the timestamp and app version stored beside it, and parses it back from
 * either a bare token string or a JSON object.
 */
package app.core;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRecord {
    public static final int DEFAULT_VERSION = 0;
    /**
     * Seven days, which is 604,800,000 milliseconds.
     */
    public static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    public final String appVersion;
    public final String token;
    public final long timestamp;

    public TokenRecord(String token, long timestamp, String appVersion) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public static TokenRecord parse(String value) {
        // Null or empty input yields null rather than a record.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Plain values carry only the token; JSON values carry version and timestamp too.
        if (!value.startsWith("{")) {
            // A bare token gets timestamp 0 and a null appVersion.
            return new TokenRecord(value, 0L, null);
        }
        try {
            JSONObject object = new JSONObject(value);
            // All three keys are required; a missing key or malformed JSON throws JSONException,
            // and parse then returns null.
            return new TokenRecord(object.getString("token"), object.getLong("timestamp"), object.getString("appVersion"));
        } catch (JSONException e) {
            return null;
        }
    }
}

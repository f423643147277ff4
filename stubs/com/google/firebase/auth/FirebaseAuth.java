// Stand-in for Firebase Auth: no sign-in happens here.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<Object, FirebaseAuth> INSTANCES = new HashMap<>();

    /** The token last applied with j. */
    public String token;

    /** One instance per app, as the real getInstance(app) gives. */
    public static synchronized FirebaseAuth getInstance(Object app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseAuth());
    }

    /** Applies a refreshed token to this app's auth instance. */
    public Object j(String token, Object unused) {
        this.token = token;
        return null;
    }
}

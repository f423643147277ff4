// Stand-in for Firebase Auth: no sign-in happens here.
package com.google.firebase.auth;

public class FirebaseAuth {
    public static FirebaseAuth getInstance(Object app) {
        return new FirebaseAuth();
    }

    /** Applies a refreshed token; nothing to apply to in this stand-in. */
    public Object j(String token, Object unused) {
        return null;
    }
}

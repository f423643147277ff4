// Stand-in for Google Play services' Preconditions: the argument checks this app calls.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {
    /** checkNotNull: returns the reference, or throws NullPointerException. */
    public static <T> T c(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotEmpty with a message: returns the string, or throws IllegalArgumentException. */
    public static String f(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    /** checkNotEmpty: returns the string, or throws IllegalArgumentException. */
    public static String h(String string) {
        return f(string, "Given String is empty or null");
    }
}

// Stand-in for the Google IMA SDK: only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}

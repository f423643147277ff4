// Stand-in for the Google IMA SDK: only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

/** Plays the ads of one response; getAdCuePoints lists ad group times in seconds. */
public interface AdsManager {
    List<Float> getAdCuePoints();
}

// Stand-in for the Google IMA SDK: only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

/** An ad request; nothing is requested in this stand-in. */
public class AdsRequest {
    private String adTagUrl;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }
}

// Stand-in for the Google IMA SDK: only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

public class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }

    public FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        return new FriendlyObstruction(view, purpose, detailedReason);
    }
}

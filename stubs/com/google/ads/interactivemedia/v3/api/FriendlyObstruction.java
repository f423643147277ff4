// Stand-in for the Google IMA SDK: only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

/** A view over the ad that is not part of it, with why it is there. */
public final class FriendlyObstruction {
    private final View view;
    private final FriendlyObstructionPurpose purpose;
    private final String detailedReason;

    FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        this.view = view;
        this.purpose = purpose;
        this.detailedReason = detailedReason;
    }
}

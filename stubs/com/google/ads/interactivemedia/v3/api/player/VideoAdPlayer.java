// Stand-in for the Google IMA SDK: only the members this app calls.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    interface VideoAdPlayerCallback {
        void onLoaded(AdMediaInfo adMediaInfo);

        void onError(AdMediaInfo adMediaInfo);
    }
}

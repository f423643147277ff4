// Stand-in for the Google IMA SDK: only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

public interface BaseDisplayContainer {
    void registerFriendlyObstruction(FriendlyObstruction obstruction);

    void unregisterAllFriendlyObstructions();
}

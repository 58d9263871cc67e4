// Stand-in for the Appodeal ads SDK's rewarded-video listener.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded();

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(int amount, String currency);

    void onRewardedVideoClosed(boolean finished);
}

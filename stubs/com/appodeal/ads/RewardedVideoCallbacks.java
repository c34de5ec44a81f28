// Stand-in for the ad network's rewarded video listener: only the calls the app makes.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
	void onRewardedVideoLoaded(boolean precache);
	void onRewardedVideoFailedToLoad();
	void onRewardedVideoShown();
	void onRewardedVideoFinished(double amount, String name);
	void onRewardedVideoClosed(boolean finished);
	void onRewardedVideoExpired();
	void onRewardedVideoClicked();
	void onRewardedVideoShowFailed();
}

// Stand-in for the ad network: no ads are fetched or drawn. A show is logged under the tag
// "Appodeal"; a rewarded video, when one is ready, plays through at once.
package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

public class Appodeal {
	public static final int INTERSTITIAL = 1;
	public static final int BANNER_BOTTOM = 2;
	public static final int REWARDED_VIDEO = 3;

	/** Whether a rewarded video is ready; a test may set it false. */
	public static boolean videoReady = true;
	private static RewardedVideoCallbacks rewardedVideoCallbacks;

	public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
		rewardedVideoCallbacks = callbacks;
	}

	public static boolean isLoaded(int adType) {
		// Ignores adType: any ad type counts as loaded when videoReady is set, unlike the real
		// SDK, which checks the given type.
		return videoReady;
	}

	public static void show(Activity activity, int adType) {
		Log.d("Appodeal", "show " + adType);
		// Calls back at once, with a fixed reward.
		if (adType == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
			rewardedVideoCallbacks.onRewardedVideoShown();
			rewardedVideoCallbacks.onRewardedVideoFinished(1, "letter");
			rewardedVideoCallbacks.onRewardedVideoClosed(true);
		}
	}
}

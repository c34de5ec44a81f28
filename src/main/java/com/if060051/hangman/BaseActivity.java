package com.if060051.hangman;

import android.app.Activity;

import com.appodeal.ads.Appodeal;

/**
 * Bendra abieju ekranu dalis: reklamos.
 */
public class BaseActivity extends Activity {

	/**
	 * Reset on every call, so clearing showAd skips only the next interstitial.
	 */
	public boolean showAd = true;		//ar rodyti tarpine reklama

	public void setFooterAds() {
		Appodeal.show(this, Appodeal.BANNER_BOTTOM);
	}

	public void displayInterstitial() {
		if (showAd)
			Appodeal.show(this, Appodeal.INTERSTITIAL);
		showAd = true;
	}
}

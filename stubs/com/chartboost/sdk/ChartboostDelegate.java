// Stand-in for Chartboost's delegate: what Chartboost tells the app about its interstitial.
package com.chartboost.sdk;

public interface ChartboostDelegate
{
	void didCacheInterstitial();

	void didFailToLoadInterstitial(String error);

	void didDisplayInterstitial();

	void didDismissInterstitial();

	void didClickInterstitial();
}

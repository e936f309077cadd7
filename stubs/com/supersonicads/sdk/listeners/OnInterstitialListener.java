// Stand-in for Supersonic's OnInterstitialListener: what the publisher tells its owner.
package com.supersonicads.sdk.listeners;

public interface OnInterstitialListener
{
	void onInterstitialInitSuccess();

	void onInterstitialInitFail(String description);

	void onInterstitialAvailability(boolean available);

	void onInterstitialShowSuccess();

	void onInterstitialShowFail(String description);

	void onInterstitialAdClicked();

	void onInterstitialAdClosed();
}

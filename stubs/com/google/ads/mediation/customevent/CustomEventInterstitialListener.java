// Stand-in for AdMob mediation's CustomEventInterstitialListener: what an interstitial tells
// mediation.
package com.google.ads.mediation.customevent;

public interface CustomEventInterstitialListener
{
	void onReceivedAd();

	void onFailedToReceiveAd();

	void onPresentScreen();

	void onDismissScreen();

	void onLeaveApplication();
}

/*
 * Adapts Chartboost's interstitial to the mediation custom-event interface. requestInterstitialAd
 * saves the mediation listener, starts the SDK with the app ID and signature taken from the server
 * parameter, makes this object the SDK's delegate and the static Instance, then asks for an ad to
 * be cached. After that, each delegate callback below calls exactly one listener method, so
 * loaded, failed, shown, dismissed and clicked reach the mediation layer as the SDK reports them.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Mediation adapter for Chartboost interstitials; the static Instance lets EventNotifier forward
 * the host activity's lifecycle events to Chartboost once it has started.
 */
public class ChartboostInterstitial implements CustomEventInterstitial, ChartboostDelegate{

	private CustomEventInterstitialListener listener;

	public static ChartboostInterstitial Instance = null;

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label,
			String serverParameter,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {

		Log.d("Ads", "Chartboost onRequestInterstitialAD");

		// Saved first because every delegate callback below calls it, and caching can report back
		// as soon as it starts.
		this.listener = listener;

		// The server parameter carries "appId,appSignature"
		String[] ids = serverParameter.split(",", 2);
		// A limit of 2 keeps any further commas inside the signature. With no comma, as in
		// "app-1", the array has one element and the signature passed is null.
		Chartboost.startWithAppId(activity, ids[0], ids.length > 1 ? ids[1] : null);
		Chartboost.setDelegate(this);
		Instance = this;
		Chartboost.cacheInterstitial();
	}

	@Override
	public void destroy() {
		Log.d("Ads", "Chartboost destroy");
	}

	@Override
	public void showInterstitial() {
		Log.d("Ads", "Chartboost showInterstitial " + Chartboost.hasInterstitial() );

		// Shows only when an ad is cached; otherwise nothing is shown and the listener hears
		// nothing.
		if(Chartboost.hasInterstitial())
			Chartboost.showInterstitial();
	}

	@Override
	public void didCacheInterstitial() {
		Log.d("Ads", "Chartboost didCacheInterstitial");
		listener.onReceivedAd();
	}

	@Override
	public void didFailToLoadInterstitial(String error) {
		Log.d("Ads", "Chartboost didFailToLoadInterstitial " + error);
		listener.onFailedToReceiveAd();
	}

	@Override
	public void didDisplayInterstitial() {
		Log.d("Ads", "Chartboost didDisplayInterstitial");
		listener.onPresentScreen();
	}

	@Override
	public void didDismissInterstitial() {
		Log.d("Ads", "Chartboost didDismissInterstitial");
		listener.onDismissScreen();
	}

	@Override
	public void didClickInterstitial() {
		Log.d("Ads", "Chartboost didClickInterstitial");
		listener.onLeaveApplication();
	}

}

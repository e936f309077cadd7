/*
 * Serves AdMob custom-event interstitial requests with InMobi interstitials. requestInterstitialAd
 * keeps the listener and activity; below API 21 it creates an IMInterstitial, registers itself as
 * its listener and starts loading, and from API 21 on it reports failure immediately. InMobi
 * callbacks are relayed to the mediation listener, and showInterstitial displays the ad only once
 * InMobi reports it READY. initDone records whether the latest request created an interstitial,
 * and destroy relies on it.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

public class InMobiIntestitial implements CustomEventInterstitial, IMInterstitialListener {

	Activity activity;
	IMInterstitial interstitial;
	
	private CustomEventInterstitialListener listener;
	/**
	 * True only after a request has created and started loading an interstitial; destroy checks it
	 * before touching the interstitial.
	 */
	boolean initDone = false;
	
	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
			Activity activity, String label, String serverParameter,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		
		Log.d("Ads", "InMobi: onRequestInterstitialAD");
		this.activity = activity;
		this.listener = listener;
		
		if (Build.VERSION.SDK_INT >= 21)
		{
			listener.onFailedToReceiveAd();
			initDone = false;
		}
		else
		{
			interstitial = new IMInterstitial(activity,serverParameter);
			// Registered before loading so the loaded or failed callback arrives here.
			interstitial.setIMInterstitialListener(this);
			interstitial.loadInterstitial();
			initDone = true;
		}
	}
	
	@Override
	public void destroy() {
		Log.d("Ads", "InMobi: destroy");
		try
		{
			// Without this guard, destroy after an API 21+ request or before any request would
			// dereference a null interstitial.
			if (initDone)
				interstitial.stopLoading();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Log.d("Ads", "InMobi: destroy2");
		
		Log.d("Ads", "InMobi: destroy3");
	}
	

	@Override
	public void showInterstitial()
	{
		// Null before any successful request; when the ad is not READY, nothing is shown and
		// nothing is reported to the listener.
		if (interstitial != null)
		{
			Log.d("Ads", "InMobi showInterstitial");
			if (interstitial.getState() == IMInterstitial.State.READY) 
				interstitial.show();
		}
	}
	
	
	@Override
	public void onDismissInterstitialScreen(IMInterstitial ad) {
		Log.d("Ads","InMobi onDismissInterstitialScreen");
		listener.onDismissScreen();
	}

	@Override
	public void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode) {
		Log.d("Ads","onInterstitialFailed: "+errorCode.toString());
		if (listener != null)
			listener.onFailedToReceiveAd();
	}

	@Override
	public void onInterstitialInteraction(IMInterstitial ad,Map<String, String> params) {
		// Interaction and leaving the application are both reported as onLeaveApplication.
		Log.d("Ads","InMobi onInterstitialInteraction");
		listener.onLeaveApplication();
	}

	@Override
	public void onInterstitialLoaded(IMInterstitial ad) {
		Log.d("Ads","InMobi onReceiveInterstitialAd");
		listener.onReceivedAd();
	}

	@Override
	public void onLeaveApplication(IMInterstitial ad) {
		Log.d("Ads","InMobi onLeaveApplication");
		listener.onLeaveApplication();
	}

	@Override
	public void onShowInterstitialScreen(IMInterstitial ad) {
		Log.d("Ads","InMobi onShowInterstitialScreen");
		listener.onPresentScreen();
	}

}

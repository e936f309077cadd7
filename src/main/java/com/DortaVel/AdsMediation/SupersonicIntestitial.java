/*
 * Adapts Supersonic SDK interstitials to the AdMob mediation custom-event interface. A request
 * gets the SSAPublisher for the activity and starts interstitial initialisation with this object
 * as listener. The SDK's availability callback then reports success or failure to mediation, and
 * showInterstitial shows an ad only when one is available. The static Instance holds the last
 * adapter to initialise, and the static onPause, onResume and onDestroy use it to pass the host
 * activity's lifecycle to its publisher. Release is called only when initDone is set.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.listeners.OnInterstitialListener;

public class SupersonicIntestitial implements CustomEventInterstitial, OnInterstitialListener{

	SSAPublisher ssaPub;
	private CustomEventInterstitialListener listener;
	private Activity activity;
	/**
	 * True only after initInterstitial has been called; the API 21 path resets it.
	 */
	boolean initDone = false;
	
	/**
	 * Read by the static lifecycle methods; destroy clears it only while it still points at this
	 * adapter.
	 */
	public static SupersonicIntestitial Instance = null;
	

	@Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
									  Activity activity, String label,
									  String serverParameter,
									  MediationAdRequest mediationAdRequest, Object customEventExtra) {

		Log.d("Ads", "Supersonic onRequestInterstitialAD");

		this.activity = activity;
        this.listener = listener;

		// No ads from this network on API 21 and above
    	if(Build.VERSION.SDK_INT >= 21){
    		// Clearing initDone and activity makes destroy skip release for an adapter that never
    		// initialised.
    		initDone = false;
    		listener.onFailedToReceiveAd();
    		this.activity = null;
    	}else{
    		Log.d("Ads", "Supersonic onRequestInterstitialAD 2" );
	    	ssaPub = SSAFactory.getPublisherInstance(activity);
	    	// The second argument is the current time in milliseconds as text, so it differs from
	    	// one request to the next.
	    	ssaPub.initInterstitial(serverParameter, String.valueOf(System.currentTimeMillis()), null, this);
	    	
	    	Instance = this;
	    	initDone = true;
	    	
	    	Log.d("Ads", "Supersonic onRequestInterstitialAD 3" );
    	}
    }
    
    @Override
    public void destroy() {
    	Log.d("Ads", "Supersonic destroy");
    	try{
    		// Release runs only after initialisation; SDK exceptions are caught so that Instance
    		// below is still cleared.
    		if(Instance != null && Instance.ssaPub != null && activity != null && initDone){
				ssaPub.release(activity);
			}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	// Once a newer adapter has replaced Instance, an older adapter's destroy must leave it
    	// alone.
    	if(Instance == this){
    		Instance = null;
    	}
    }

    @Override
    public void showInterstitial() {
    	Log.d("Ads", "Supersonic showInterstitial " + ssaPub.isInterstitialAdAvailable() );
    	
    	// When no ad is ready, nothing is shown and mediation receives no callback.
    	if(ssaPub.isInterstitialAdAvailable())
    		ssaPub.showInterstitial();
    }

	@Override
	public void onInterstitialAdClicked() {
		Log.d("Ads", "Supersonic onInterstitialAdClicked");
		listener.onLeaveApplication();
	}

	@Override
	public void onInterstitialAdClosed() {
		Log.d("Ads", "Supersonic: onInterstitialAdClosed");
		if(listener != null){
			listener.onDismissScreen();
		}
	}

	@Override
	public void onInterstitialAvailability(boolean available) {
		Log.d("Ads", "Supersonic onInterstitialAvailability: " + available);
		// This callback, not onInterstitialInitSuccess, is what tells mediation whether an ad
		// loaded.
		if(available)
			listener.onReceivedAd();
		else
			listener.onFailedToReceiveAd();
	}

	@Override
	public void onInterstitialInitFail(String description) {
		Log.d("Ads", "Supersonic onInterstitialInitFail " + description);
		if(listener != null){
			listener.onFailedToReceiveAd();
		}
	}

	@Override
	public void onInterstitialInitSuccess() {
		Log.d("Ads", "Supersonic onReceiveInterstitialAd");
	}

	@Override
	public void onInterstitialShowFail(String description) {
		Log.d("Ads", "Supersonic onInterstitialShowFail: " + description);
	}

	@Override
	public void onInterstitialShowSuccess() {
		Log.d("Ads", "Supersonic onInterstitialShowSuccess");
	}
	
	static public void onPause(Activity activity){
		Log.d("Supersonic", "onPause");
		if(Instance != null) 
			if(Instance.ssaPub != null)
				Instance.ssaPub.onPause(activity);
	}
	
	/**
	 * Unlike destroy, this releases the publisher but leaves Instance set.
	 */
	static public void onDestroy(Activity activity){
		Log.d("Supersonic", "onDestroy");
		if(Instance != null) 
			if(Instance.ssaPub != null)
				if(Instance.initDone)
					Instance.ssaPub.release(activity);
		
		Log.d("Supersonic", "onDestroy end");
	}
	
	static public void onResume(Activity activity){
		Log.d("Supersonic", "onResume");
		if(Instance != null) 
			if(Instance.ssaPub != null)
				Instance.ssaPub.onResume(activity);
		
		Log.d("Supersonic", "onResume end");
	}

}

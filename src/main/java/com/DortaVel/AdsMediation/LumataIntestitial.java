/*
 * Adapts AdMarvel SDK interstitials to the AdMob mediation custom-event interface.
 * requestInterstitialAd starts a request and registers this object as AdMarvel's static listener.
 * onReceiveInterstitialAd keeps the ad, network and publisher id, and showInterstitial later hands
 * them back to displayInterstitial. Screens the SDK opens are remembered so that
 * onCloseInterstitialAd can finish them, and SDK events are passed on to the mediation listener.
 * On API level 21 or higher the request fails at once and nothing is loaded.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.DortaVel.VersionChecker.GetVersion;
import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelVideoActivity;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.HashMap;
import java.util.Map;

public class LumataIntestitial implements CustomEventInterstitial,
		AdMarvelInterstitialAds.AdMarvelInterstitialAdListener{

    /**
     * Set on every request before the API check, so a failure can be reported on either path.
     */
    private CustomEventInterstitialListener listener;
    /**
     * Filled only by onReceiveInterstitialAd; with sdkAdNetwork and publisherId it is exactly what
     * showInterstitial passes to displayInterstitial.
     */
    private AdMarvelAd adMarvelAd;
    private Activity activity;
    private String siteId;
	private AdMarvelUtils.SDKAdNetwork sdkAdNetwork;
	private String publisherId;

    /**
     * Screen activities opened by the SDK, held only until the ad closes so they can be finished
     * there.
     */
    private AdMarvelActivity adMarvelActivity = null;
    private AdMarvelVideoActivity adMarvelVideoActivity = null;
	private AdMarvelInterstitialAds intestitialAd;

    @Override
	public void requestInterstitialAd(CustomEventInterstitialListener listener,
									  Activity activity, String label,
									  String serverParameter,
									  MediationAdRequest mediationAdRequest, Object customEventExtra) {

		this.activity = activity;
        this.listener = listener;

		// No ads from this network on API 21 and above
    	if(Build.VERSION.SDK_INT >= 21){
    		listener.onFailedToReceiveAd();
    	}else{
			this.siteId = serverParameter;
			intestitialAd = new AdMarvelInterstitialAds(activity, 0, 7499117, 65280, 0);
			Map<String, Object> targetParams = new HashMap<String, Object>();
			targetParams.put("KEYWORDS", "games, android, gioco");

			targetParams.put("APP_VERSION", GetVersion.GetCurrentVersion(activity));
			targetParams.put("APP_IDENTIFIER", "com.DortaVel.Briscola");
			targetParams.put("ANDROID_ADVERTISING_ID_OPT_OUT", 1);
			// The setter is static, so the registration is not tied to intestitialAd; destroy
			// clears it through the same static call.
			AdMarvelInterstitialAds.setListener(this);
			intestitialAd.requestNewInterstitialAd(activity, targetParams, "YOUR_ADMARVEL_PARTNER_ID", serverParameter,activity);
			Log.d("Ads", "Lumata onRequestInterstitialAD");
        }
        
    }

    @Override
    public void destroy() {
    	AdMarvelInterstitialAds.setListener(null);
        
    }

    @Override
    public void showInterstitial() {
		// Stays null when no request got past the API check, so showing does nothing in that case.
		if(this.intestitialAd != null ) {
			Log.d("Ads", "Lumata: showInterstitial");
			this.intestitialAd.displayInterstitial(activity,sdkAdNetwork,publisherId,adMarvelAd);

		}
    }

	@Override
	public void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity activity) {
		if (listener != null) {
			adMarvelVideoActivity = activity;
			listener.onPresentScreen();
		}
	}

	@Override
	public void onAdmarvelActivityLaunched(AdMarvelActivity activity) {
		if (listener != null) {
			adMarvelActivity = activity;
			listener.onPresentScreen();
		}
	}

	@Override
	public void onClickInterstitialAd(String uribody) {
		if (listener != null) {
			listener.onLeaveApplication();
		}
	}

	@Override
	public void onCloseInterstitialAd() {
		Log.d("Ads", "Lumata: onCloseInterstitialAd");
		// At most one screen is finished: the regular activity if present, otherwise the video
		// one. Both references are cleared so a repeated close does not finish anything twice.
		if (adMarvelActivity != null) {
			adMarvelActivity.finish();
			adMarvelActivity = null;
		}
		else if (adMarvelVideoActivity != null) {
			adMarvelVideoActivity.finish();
			adMarvelVideoActivity = null;
		}
		if(listener != null){
			listener.onDismissScreen();
		}

	}

	@Override
	public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork,
												String publisherid, int admarvelCode,
												AdMarvelUtils.ErrorReason admarvelReason) {
		if (listener != null) {
			listener.onFailedToReceiveAd();
		}
	}

	@Override
	public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherid,
										AdMarvelAd ad) {
		adMarvelAd = ad;
		this.sdkAdNetwork = sdkAdNetwork;
		this.publisherId = publisherid;
		Log.d("Ads", "Lumata onReceiveInterstitialAd");
		// Mediation is told an ad is ready only after the three values showInterstitial needs have
		// been stored.
		listener.onReceivedAd();
	}

	@Override
	public void onRequestInterstitialAd() {
		Log.d("Ads", "Lumata: onRequestInterstitialAd");
	}

}

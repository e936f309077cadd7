/*
 * Serves AdMob custom-event banner requests through the AdMarvel SDK and relays its callbacks to
 * the mediation listener. requestBannerAd stores the listener, enables AdMarvel logging, and below
 * API 21 creates an AdMarvelView, tries to give it a hardware layer, registers itself as listener
 * and requests an ad with a target map, the server parameter and the activity. From API 21 on it
 * reports failure immediately. On receipt the view goes to the listener and becomes visible;
 * failure, click and close are relayed, while expand does nothing and onRequestAd only logs.
 */
package com.DortaVel.AdsMediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.DortaVel.VersionChecker.GetVersion;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class LumataCustomEvent implements CustomEventBanner, AdMarvelView.AdMarvelViewListener {
	
	/**
	 * Created per request, handed to the listener on success and released in destroy; null if no
	 * request passed the API check.
	 */
	private AdMarvelView adMarvelView;
	private LinearLayout.LayoutParams params;
	/**
	 * Set before the API check so every callback finds it set.
	 */
	private CustomEventBannerListener bannerListener;


	@Override
	public void destroy() {
		try
		{
			if (adMarvelView != null)
				adMarvelView.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onClickAd(AdMarvelView adView, String url) {
		bannerListener.onClick();
	}

	@Override
	public void onClose() {
		bannerListener.onDismissScreen();
	}

	@Override
	public void onExpand() {
	}

	@Override
	public void onFailedToReceiveAd(AdMarvelView adView, int errorCode, AdMarvelUtils.ErrorReason errorReason) 
	{
		Log.d("Ads","Lumata onFailedToReceiveAd " + errorReason.toString());
		bannerListener.onFailedToReceiveAd();	
	}

	@Override	
	public void onReceiveAd(AdMarvelView banner) {
		Log.d("Ads","Ricevuto banner da Lumata");
		// The field, not the callback argument, is what gets handed to the listener, and it is
		// made visible afterwards.
		bannerListener.onReceivedAd(adMarvelView);
		adMarvelView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRequestAd(AdMarvelView adView) {
		Log.d("Ads","Lumata onRequestAd");
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParam, AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) 
	{
		// Logging is switched on at every request, even on API levels that fail immediately.
		AdMarvelUtils.enableLogging(true);
		Log.d("Ads","Lumata requestBannerAd");
		bannerListener = listener;
		
		if (Build.VERSION.SDK_INT >= 21)
			listener.onFailedToReceiveAd();
		else
		{
			try
			{
				adMarvelView = new AdMarvelView(activity); 
				
				// The if has no braces, so it governs the whole try/catch; reflection keeps the
				// class loadable below API 11, and a failure is only logged.
				if (Build.VERSION.SDK_INT >= 11)
				try 
				{
					 Method m = View.class.getMethod("setLayerType", int.class, Paint.class);
					 m.invoke(adMarvelView, View.LAYER_TYPE_HARDWARE, null); // setLayerType (UseHardwareAcceleration)
				} 
				catch (Exception e)
				{
					Log.e("RD", "Hardware Acceleration not supported on API " + Build.VERSION.SDK_INT, e);
				}
				
				
				// These target parameters are sent to AdMarvel together with the request below.
				Map<String, Object> targetParams = new HashMap<String, Object>();
				targetParams.put("KEYWORDS", "games, android, gioco");
				targetParams.put("APP_VERSION", GetVersion.GetCurrentVersion(activity));
				targetParams.put("APP_IDENTIFIER", "com.example.briscola");
				targetParams.put("ANDROID_ADVERTISING_ID_OPT_OUT", 1);
				
				// Aggiungo listener per le chiamate delle funzioni
				adMarvelView.setListener(this);
						
				// Richiedo il banner ad AdMarvel
				adMarvelView.requestNewAd(targetParams, "YOUR_ADMARVEL_PARTNER_ID", serverParam, activity);
			}
			catch (Exception e)
			{
				// Any exception while building or requesting the view becomes a failed ad instead
				// of reaching the mediation caller.
				e.printStackTrace();
				listener.onFailedToReceiveAd();
			}
		}
	}
}

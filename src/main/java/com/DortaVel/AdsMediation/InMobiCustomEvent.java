/*
 * Serves AdMob custom-event banner requests with InMobi banners and relays InMobi's callbacks to
 * the mediation listener. requestBannerAd stores the listener, initializes InMobi with the server
 * parameter, creates an IMBanner whose slot code comes from getOptimalSlotSize, and starts
 * loading. InMobi then calls back into this object, which passes success, failure, clicks and
 * dismissal on to the stored listener. On API 21 and above the request fails at once without
 * touching InMobi.
 */
package com.DortaVel.AdsMediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.DortaVel.VersionChecker.GetVersion;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class InMobiCustomEvent implements CustomEventBanner, IMBannerListener {

	/**
	 * Created per request; it is handed to the listener on success and released in destroy, and it
	 * stays null if no request got past the API check.
	 */
	private IMBanner bannerView;
	
	private LinearLayout.LayoutParams params;
	/**
	 * Set on every request before the API check, so the InMobi callbacks, which dereference it
	 * without a null check, always find it set.
	 */
	private CustomEventBannerListener bannerListener;
	
	@Override
	public void destroy() {
		try
		{
			if (bannerView != null)
				bannerView.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParam, AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) 
	{
		bannerListener = listener;
		Log.d("Ads","InMobi requestBannerAd");
		
		// A failure reported here leaves bannerView untouched.
		if (Build.VERSION.SDK_INT >= 21)
			listener.onFailedToReceiveAd();
		else
		{
			try
			{
				InMobi.initialize(activity, serverParam);
				bannerView = new IMBanner(activity, serverParam, getOptimalSlotSize(activity).intValue());
				
				// setLayerType is looked up by reflection so the class still loads below API 11;
				// LAYER_TYPE_HARDWARE is an inlined constant, hence the InlinedApi suppression. A
				// failure only logs, and loading goes on.
				if (Build.VERSION.SDK_INT >= 11)
				{
					try 
					{
						Method m = View.class.getMethod("setLayerType", int.class, Paint.class);
 						m.invoke(bannerView, View.LAYER_TYPE_HARDWARE, null); // setLayerType (UseHardwareAcceleration)
					}
					catch (Exception e)
					{
						Log.e("RD", "Hardware Acceleration not supported on API " + Build.VERSION.SDK_INT, e);
					}

				}
				
				Map<String, Object> targetParams = new HashMap<String, Object>();
				targetParams.put("KEYWORDS", "games, android, gioco");
				targetParams.put("APP_VERSION", GetVersion.GetCurrentVersion(activity));
				targetParams.put("APP_IDENTIFIER", "com.example.briscola");
				targetParams.put("ANDROID_ADVERTISING_ID_OPT_OUT", 1);
				
				// The listener has to be registered before loadBanner, or early callbacks would
				// not reach this object.
				bannerView.setIMBannerListener(this);
				bannerView.loadBanner();
			}
			catch (Exception e)
			{
				// Any exception from initialization, construction or loading is reported as a
				// failed ad rather than propagated to the mediation caller.
				e.printStackTrace();
				listener.onFailedToReceiveAd();
			}
		}
	}
	
	
	@Override
	public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
		bannerListener.onClick();
	}

	@Override
	public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) 
	{
		Log.d("Ads","InMobi onFailedToReceiveAd " + errorCode.toString());
		bannerListener.onFailedToReceiveAd();	
	}

	@Override
	public void onBannerRequestSucceeded(IMBanner banner) {
		Log.d("Ads","Ricevuto banner da InMobi");
		// The view is handed to the mediation listener first and then made visible.
		bannerListener.onReceivedAd(bannerView);
		bannerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDismissBannerScreen(IMBanner banner) {
		Log.d("Ads","onLeaveApplication InMobi");
		bannerListener.onDismissScreen();
	}

	@Override
	public void onLeaveApplication(IMBanner banner) {
		Log.d("Ads","onLeaveApplication InMobi");
	}

	@Override
	public void onShowBannerScreen(IMBanner banner) {
	}

	/**
	 * Walks the slot table from largest to smallest and returns the code of the first slot whose
	 * dp size, scaled by density, fits the screen in pixels. Example: density 2.0 on 720x1280 px
	 * gives 1456 > 720 and 936 > 720, then 640 <= 720 and 100 <= 1280, so it returns 15.
	 */
	public static Integer getOptimalSlotSize(Activity activity){
		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		double density = outMetrics.density;
		double width = outMetrics.widthPixels;
		double height = outMetrics.heightPixels;

		// Each row is slot code, width in dp and height in dp, ordered largest first so the first
		// match is the largest that fits.
		int[][] maparray = {
				{11, 728, 90}, //Leaderboard
				{12, 468, 60}, //IAB Full Banner
				{15, 320, 50}, //IAB Banner
		};

		for (int i = 0; i < maparray.length; i++){
			//determine if banner will fit with requested density and resolution
			if ((maparray[i][1] * density <= width) && (maparray[i][2] * density <= height)){
				return maparray[i][0];
			}
		}

		// Reached when even the smallest slot does not fit, for instance on screens narrower than
		// 320 dp.
		return 15;
	}
	
}

// Stand-in for Chartboost's SDK: starts with an app id and signature, caches and shows one
// interstitial, and hears the host activity's lifecycle.
package com.chartboost.sdk;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Chartboost
{
	/** The lifecycle calls that Chartboost heard, in order. */
	public static final List<String> lifecycle = new ArrayList<String>();
	private static String appId, appSignature;
	private static ChartboostDelegate delegate;
	private static boolean cached = false, showing = false;

	public static void startWithAppId(Activity activity, String id, String signature)
	{
		appId = id;
		appSignature = signature;
		cached = false;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate)
	{
		delegate = chartboostDelegate;
	}

	/** Without an app id and signature the load fails; otherwise an interstitial is cached. */
	public static void cacheInterstitial()
	{
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature))
		{
			delegate.didFailToLoadInterstitial("no app id or signature");
		}
		else
		{
			cached = true;
			delegate.didCacheInterstitial();
		}
	}

	public static boolean hasInterstitial()
	{
		return cached;
	}

	public static void showInterstitial()
	{
		if (cached)
		{
			cached = false;
			showing = true;
			delegate.didDisplayInterstitial();
		}
	}

	public static void onStart(Activity activity)
	{
		lifecycle.add("onStart");
	}

	public static void onResume(Activity activity)
	{
		lifecycle.add("onResume");
	}

	public static void onPause(Activity activity)
	{
		lifecycle.add("onPause");
	}

	public static void onStop(Activity activity)
	{
		lifecycle.add("onStop");
	}

	public static void onDestroy(Activity activity)
	{
		lifecycle.add("onDestroy");
	}

	/** Back closes an interstitial on screen. */
	public static void onBackPressed()
	{
		lifecycle.add("onBackPressed");
		if (showing)
		{
			showing = false;
			delegate.didDismissInterstitial();
		}
	}
}

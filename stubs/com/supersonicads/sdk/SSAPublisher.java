// Stand-in for Supersonic's SSAPublisher: loads interstitials for an application key and shows
// them, and hears the host activity's lifecycle.
package com.supersonicads.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.supersonicads.sdk.listeners.OnInterstitialListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SSAPublisher
{
	/** The lifecycle calls that the publisher heard, in order. */
	public final List<String> lifecycle = new ArrayList<String>();
	private OnInterstitialListener listener;
	private boolean available = false;

	/** Without an application key the init fails; otherwise an interstitial is available. */
	public void initInterstitial(String applicationKey, String userId, Map<String, String> extraParameters, OnInterstitialListener listener)
	{
		this.listener = listener;
		if (TextUtils.isEmpty(applicationKey))
		{
			listener.onInterstitialInitFail("no application key");
			return;
		}
		listener.onInterstitialInitSuccess();
		available = true;
		listener.onInterstitialAvailability(true);
	}

	public boolean isInterstitialAdAvailable()
	{
		return available;
	}

	/** Shows the available interstitial, once. */
	public void showInterstitial()
	{
		if (available)
		{
			available = false;
			listener.onInterstitialShowSuccess();
		}
	}

	public void onPause(Activity activity)
	{
		lifecycle.add("onPause");
	}

	public void onResume(Activity activity)
	{
		lifecycle.add("onResume");
	}

	public void release(Activity activity)
	{
		lifecycle.add("release");
		available = false;
	}
}

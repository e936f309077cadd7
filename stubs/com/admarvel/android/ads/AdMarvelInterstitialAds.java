// Stand-in for AdMarvel's AdMarvelInterstitialAds: loads interstitials for a site id and shows
// them.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class AdMarvelInterstitialAds
{
	public interface AdMarvelInterstitialAdListener
	{
		void onRequestInterstitialAd();

		void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId, AdMarvelAd ad);

		void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId, int errorCode, AdMarvelUtils.ErrorReason errorReason);

		void onAdmarvelActivityLaunched(AdMarvelActivity activity);

		void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity activity);

		void onClickInterstitialAd(String url);

		void onCloseInterstitialAd();
	}

	// The listener is the class's, as in the SDK: the last one set hears every interstitial.
	private static AdMarvelInterstitialAdListener listener;
	private AdMarvelAd ready = null;

	public AdMarvelInterstitialAds(Context context, int backgroundColor, int textBackgroundColor, int textFontColor, int textBorderColor)
	{
	}

	public static void setListener(AdMarvelInterstitialAdListener adListener)
	{
		listener = adListener;
	}

	/** Without a site id the request fails; otherwise an ad is ready. */
	public void requestNewInterstitialAd(Context context, Map<String, Object> targetParams, String partnerId, String siteId, Activity activity)
	{
		listener.onRequestInterstitialAd();
		if (TextUtils.isEmpty(siteId))
		{
			listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, partnerId, AdMarvelUtils.ErrorReason.NO_SITE_ID.ordinal(), AdMarvelUtils.ErrorReason.NO_SITE_ID);
		}
		else
		{
			ready = new AdMarvelAd();
			listener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADMARVEL, partnerId, ready);
		}
	}

	/** Shows the ad that this object made ready, once, on AdMarvel's screen. */
	public void displayInterstitial(Activity activity, AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String publisherId, AdMarvelAd ad)
	{
		if (ad != null && ad == ready)
		{
			ready = null;
			listener.onAdmarvelActivityLaunched(new AdMarvelActivity());
		}
	}
}

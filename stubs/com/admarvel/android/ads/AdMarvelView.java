// Stand-in for AdMarvel's AdMarvelView: a banner view that loads an ad for a site id.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public class AdMarvelView extends View
{
	public interface AdMarvelViewListener
	{
		void onRequestAd(AdMarvelView adMarvelView);

		void onReceiveAd(AdMarvelView adMarvelView);

		void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode, AdMarvelUtils.ErrorReason errorReason);

		void onClickAd(AdMarvelView adMarvelView, String url);

		void onExpand();

		void onClose();
	}

	private AdMarvelViewListener listener;

	public AdMarvelView(Context context)
	{
		super(context);
	}

	public void setListener(AdMarvelViewListener listener)
	{
		this.listener = listener;
	}

	/** Without a site id the request fails; otherwise an ad is loaded. */
	public void requestNewAd(Map<String, Object> targetParams, String partnerId, String siteId, Activity activity)
	{
		listener.onRequestAd(this);
		if (TextUtils.isEmpty(siteId))
			listener.onFailedToReceiveAd(this, AdMarvelUtils.ErrorReason.NO_SITE_ID.ordinal(), AdMarvelUtils.ErrorReason.NO_SITE_ID);
		else
			listener.onReceiveAd(this);
	}

	/** After destroy the view tells nobody anything. */
	public void destroy()
	{
		listener = null;
	}
}

// Stand-in for InMobi's IMBanner: a banner view that loads an ad for an app id.
package com.inmobi.monetization;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

public class IMBanner extends View
{
	private final String appId;
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int slotSize)
	{
		super(activity);
		this.appId = appId;
	}

	public void setIMBannerListener(IMBannerListener listener)
	{
		this.listener = listener;
	}

	/** Without an app id the request fails; otherwise an ad is loaded. */
	public void loadBanner()
	{
		if (TextUtils.isEmpty(appId))
			listener.onBannerRequestFailed(this, IMErrorCode.INVALID_REQUEST);
		else
			listener.onBannerRequestSucceeded(this);
	}

	/** After destroy the banner tells nobody anything. */
	public void destroy()
	{
		listener = null;
	}
}

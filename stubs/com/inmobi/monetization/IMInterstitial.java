// Stand-in for InMobi's IMInterstitial: a full-screen ad for an app id.
package com.inmobi.monetization;

import android.app.Activity;
import android.text.TextUtils;

public class IMInterstitial
{
	public enum State
	{
		INIT, READY, ACTIVE
	}

	private final String appId;
	private IMInterstitialListener listener;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId)
	{
		this.appId = appId;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener)
	{
		this.listener = listener;
	}

	/** Without an app id the load fails; otherwise an ad is ready. */
	public void loadInterstitial()
	{
		if (TextUtils.isEmpty(appId))
		{
			listener.onInterstitialFailed(this, IMErrorCode.INVALID_REQUEST);
		}
		else
		{
			state = State.READY;
			listener.onInterstitialLoaded(this);
		}
	}

	public State getState()
	{
		return state;
	}

	/** Shows a ready ad. */
	public void show()
	{
		if (state == State.READY)
		{
			state = State.ACTIVE;
			listener.onShowInterstitialScreen(this);
		}
	}

	/** Drops the ad: it is no longer ready. */
	public void stopLoading()
	{
		state = State.INIT;
	}
}

// Stand-in for AdMarvel's AdMarvelUtils: the SDK's switches and the kinds that its callbacks name.
package com.admarvel.android.ads;

public class AdMarvelUtils
{
	public enum ErrorReason
	{
		NO_SITE_ID
	}

	public enum SDKAdNetwork
	{
		ADMARVEL
	}

	/** The stand-in logs nothing beyond what its callers log. */
	public static void enableLogging(boolean enable)
	{
	}
}

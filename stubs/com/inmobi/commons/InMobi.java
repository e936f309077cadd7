// Stand-in for InMobi's SDK entry point.
package com.inmobi.commons;

import android.app.Activity;

public class InMobi
{
	/** Starts the SDK; the stand-in has nothing to start, and each ad carries its own app id. */
	public static void initialize(Activity activity, String appId)
	{
	}
}

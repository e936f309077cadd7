/*
 * Reports whether the activity was launched with the "notification" extra set by
 * NotificationReceiver.
 */
package com.DortaVel.Utils;

import android.app.Activity;

public class BundleUtils
{
	public static boolean WasOpenedFromNotification(Activity currentActivity)
	{

		return (currentActivity.getIntent().hasExtra("notification"));

	}
}

package com.DortaVel.VersionChecker;

import android.app.Activity;
import android.content.pm.PackageManager;

public class GetVersion
{
	/**
	 * The app's versionName from its manifest, or null when the package manager can't find it.
	 */
	public static String GetCurrentVersion(Activity currentActivity)
	{
		try
		{
			return currentActivity.getPackageManager().getPackageInfo(currentActivity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}

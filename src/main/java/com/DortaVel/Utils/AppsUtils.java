/*
 * Lists the package names of installed apps that lack the system flag. It also stores a
 * notifications on/off switch as the boolean "enabled" in the private preferences file "not".
 */
package com.DortaVel.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class AppsUtils
{
	public static String[] InstalledApps(Activity currentActivity)
	{
		ArrayList<String> apps = new ArrayList<String>();
		List<PackageInfo> PackList = currentActivity.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < PackList.size(); i++)
		{
			PackageInfo PackInfo = PackList.get(i);
			// Updated system apps still carry FLAG_SYSTEM, so they are excluded too.
			if ((PackInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
			{
				apps.add(PackInfo.applicationInfo.packageName);
			}
		}
		// Copies into an array of exactly the filtered count; if nothing passes the filter, the
		// result is a zero-length array rather than null.
		String[] result = new String[apps.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = apps.get(i);
		}
		return result;
	}

	public static void DisableNotifications(Context context)
	{
		SharedPreferences savedValues = context.getApplicationContext().getSharedPreferences("not", Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = savedValues.edit();
		Ed.putBoolean("enabled", false);
		// commit writes synchronously and blocks the caller until the value is saved.
		Ed.commit();
	}

	public static void EnableNotifications(Context context)
	{
		SharedPreferences savedValues = context.getApplicationContext().getSharedPreferences("not", Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = savedValues.edit();
		Ed.putBoolean("enabled", true);
		Ed.commit();
	}

}

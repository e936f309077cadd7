/*
 * Robolectric tests that start MainActivity and check the helpers it relies on: the application
 * class, the list of installed packages, the stored notification flag and the screen-size
 * category. JUnit makes a new test object for each test method, so each test gets its own activity
 * from the field and reads that activity's package manager, preferences and resources.
 */
package com.DortaVel.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import com.DortaVel.GPG.MainActivity;
import com.DortaVel.Screen.ScreenSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
	Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/**
	 * Builds a package whose ApplicationInfo has the same name and the given flags, so the shadow
	 * package manager can install it as a user app (flags 0) or as a system app (FLAG_SYSTEM).
	 */
	static PackageInfo app(String name, int flags)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.flags = flags;
		return info;
	}

	@Test
	public void customApplicationRunsWhenTheAppStarts()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);
	}

	@Test
	public void installedAppsLeaveSystemPackagesOut()
	{
		shadowOf(activity.getPackageManager()).installPackage(app("com.example.chess", 0));
		// The system package is installed too, so its absence shows that FLAG_SYSTEM entries are
		// filtered out, not merely never seen.
		shadowOf(activity.getPackageManager()).installPackage(app("com.android.phone", ApplicationInfo.FLAG_SYSTEM));
		List<String> apps = Arrays.asList(AppsUtils.InstalledApps(activity));
		assertTrue(apps.contains("com.example.chess"));
		assertFalse(apps.contains("com.android.phone"));
	}

	@Test
	public void notificationsFlagIsStored()
	{
		AppsUtils.DisableNotifications(activity);
		// Each default passed to getBoolean is the opposite of the expected value, so the
		// assertion fails if "enabled" in the "not" preferences was never written.
		assertFalse(activity.getSharedPreferences("not", 0).getBoolean("enabled", true));
		AppsUtils.EnableNotifications(activity);
		assertTrue(activity.getSharedPreferences("not", 0).getBoolean("enabled", false));
	}

	@Test
	public void screenCategory()
	{
		String[] sizes = { "small", "normal", "large", "xlarge" };
		for (String size : sizes)
		{
			RuntimeEnvironment.setQualifiers(size);
			assertEquals(size, ScreenSize.GetScreenCategory(activity));
		}
		// SCREENLAYOUT_SIZE_UNDEFINED is 0, so this clears every layout bit, which should give the
		// fallback category "undefined".
		activity.getResources().getConfiguration().screenLayout = Configuration.SCREENLAYOUT_SIZE_UNDEFINED;
		assertEquals("undefined", ScreenSize.GetScreenCategory(activity));
	}
}

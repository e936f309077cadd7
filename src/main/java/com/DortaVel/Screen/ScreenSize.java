/*
 * Maps the activity's screen size class from its configuration to "xlarge", "large", "normal" or
 * "small". Any other value, such as an unset size, returns "undefined".
 */
package com.DortaVel.Screen;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenSize
{

	public static String GetScreenCategory(Activity currentActivity)
	{
		String sizeCathegory;
		// Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits, since the
		// field also holds other layout flags such as long-screen and layout direction.
		if ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			sizeCathegory = "xlarge";
		}
		else if ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		{
			sizeCathegory = "large";
		}
		else if ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		{
			sizeCathegory = "normal";
		}
		else if ((currentActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			sizeCathegory = "small";
		}
		else
		{
			sizeCathegory = "undefined";
		}
		return sizeCathegory;
	}
}

// Stand-in for Google Play services' ConnectionResult: why a connect failed, and the way out.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult
{
	/** The device's account screen, where the player picks an account and grants access. */
	public static final String ACCOUNT_SCREEN = "com.google.android.gms.SIGN_IN";

	/** Every failure that the stand-in reports is resolved on the account screen. */
	public boolean hasResolution()
	{
		return true;
	}

	public void startResolutionForResult(Activity activity, int requestCode)
	{
		activity.startActivityForResult(new Intent(ACCOUNT_SCREEN), requestCode);
	}
}

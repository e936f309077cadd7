/*
 * Static entry points that take activity results and teardown calls from the hosting activity.
 * Results from the achievements and leaderboards screens are reported to Unity through
 * onRequestCompleted, as a JSON response built from "-" and a success flag. Share and sign-in
 * resolution results are passed on to MainActivity.onResult.
 */
package com.DortaVel.GPG;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

// This class relays activity results and lifecycle calls to the plugin.
public class Prime31Proxy
{
	// Reacts to the activity result from an intent
	public static void onActivityResult(int request, int response, Intent data)
	{
		if (GooglePlayGames.Instance == null || GooglePlayGames.Instance.helper == null)
		{
			return;
		}

		if (request == GooglePlayGames.ACHIEVEMENTS_REQUEST || request == GooglePlayGames.LEADERBOARDS_REQUEST)
		{
			// Any result other than RESULT_OK, including a cancelled screen, reports false.
			if (response == Activity.RESULT_OK)
			{
				if (GooglePlayGames.Instance.gameObject != null && GooglePlayGames.onRequestCompleted != null)
				{
					UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onRequestCompleted, GooglePlayGames.JSONResponse("-", true));
				}
			}
			else
			{
				if (GooglePlayGames.Instance.gameObject != null && GooglePlayGames.onRequestCompleted != null)
				{
					UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onRequestCompleted, GooglePlayGames.JSONResponse("-", false));
				}
			}
		}
		else if (request == GooglePlayGames.SHARE_REQUEST || request == GameHelper.RC_RESOLVE)
		{
			MainActivity.onResult(request, response, data);
		}
	}

	// Cleans up resources when the app is destroyed
	public static void onDestroy()
	{
		// Only the helper is stopped; the plugin instance itself stays set.
		if (GooglePlayGames.Instance != null && GooglePlayGames.Instance.helper != null)
		{
			GooglePlayGames.Instance.helper.onStop();
		}
	}
}

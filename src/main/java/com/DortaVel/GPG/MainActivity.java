/*
 * Hosts the Unity view and routes activity results. Sign-in resolution results go to the plugin
 * helper, and share results are reported to Unity as "true" or "false". It also reads the extras
 * that NotificationReceiver puts on a notification's launch intent and returns them to the game as
 * JSON.
 */
package com.DortaVel.GPG;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

// This activity just holds the Unity view and forwards activity results
public class MainActivity extends UnityPlayerActivity
{
	// Called only once in an Activity's life cycle
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Does not call super, so results reach only the static router below.
		onResult(requestCode, resultCode, data);
	}

	/**
	 * RC_RESOLVE goes to the helper, and SHARE_REQUEST reports a share outcome to Unity as
	 * "OnShared". Any other code, or a missing plugin or helper, is ignored.
	 */
	public static void onResult(int requestCode, int resultCode, Intent data)
	{
		if (GooglePlayGames.Instance == null || GooglePlayGames.Instance.helper == null)
		{
			return;
		}
		if (requestCode == GameHelper.RC_RESOLVE)
		{
			GooglePlayGames.Instance.helper.onActivityResult(requestCode, resultCode, data);
		}
		else if (requestCode == GooglePlayGames.SHARE_REQUEST)
		{
			// A share report needs both a target object and a callback name; without either, the
			// result is dropped.
			if (GooglePlayGames.Instance.gameObject == null || GooglePlayGames.onShareDone == null)
			{
				return;
			}
			if (resultCode == Activity.RESULT_OK)
			{
				UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onShareDone, "true");
			}
			else
			{
				UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onShareDone, "false");
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	public static boolean WasOpenedFromNotification(Activity currentActivity)
	{
		return (currentActivity.getIntent().hasExtra("notification"));
	}

	/**
	 * Returns null when the launch intent lacks the "notification" marker or when building the
	 * JSON fails. Otherwise only the extras present on the intent are copied, so an intent with
	 * just title and alert gives an object with only those two keys. A type extra stored as
	 * something other than an int reads as 0.
	 */
	public static String NotificationData(Activity currentActivity)
	{
		if (!WasOpenedFromNotification(currentActivity))
		{
			return null;
		}
		JSONObject jo = new JSONObject();
		try
		{
			if (currentActivity.getIntent().hasExtra("type"))
			{
				jo.put("type", currentActivity.getIntent().getIntExtra("type", 0));
			}
			if (currentActivity.getIntent().hasExtra("link"))
			{
				jo.put("link", currentActivity.getIntent().getStringExtra("link"));
			}
			if (currentActivity.getIntent().hasExtra("title"))
			{
				jo.put("title", currentActivity.getIntent().getStringExtra("title"));
			}
			if (currentActivity.getIntent().hasExtra("alert"))
			{
				jo.put("alert", currentActivity.getIntent().getStringExtra("alert"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		return jo.toString();
	}
}

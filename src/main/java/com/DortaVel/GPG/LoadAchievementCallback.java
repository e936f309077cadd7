/*
 * Turns a Play Games achievements load result into a JSON string and sends it to the Unity game
 * object held by GooglePlayGames.Instance, using the method name in onGotAchievements. On success,
 * each achievement becomes an object with id, name, type, steps, total_steps and unlocked, and
 * these are collected under an "achievements" key. On failure an empty list is sent instead.
 * Nothing is sent when the plugin instance, its helper or its game object is missing.
 */
package com.DortaVel.GPG;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAchievementCallback implements ResultCallback<Achievements.LoadAchievementsResult>
{

	/**
	 * Held on the instance, so a callback object used for several loads keeps appending to the
	 * same array.
	 */
	JSONArray ja = new JSONArray();

	@Override
	public void onResult(Achievements.LoadAchievementsResult result)
	{
		if (GooglePlayGames.Instance == null || GooglePlayGames.Instance.helper == null || GooglePlayGames.Instance.gameObject == null)
		{
			return;
		}

		if (result.getStatus().isSuccess())
		{
			AchievementBuffer achievements = result.getAchievements();

			for (Achievement a : achievements)
			{
				// A failure while building one entry is logged and that entry is skipped, so the
				// rest of the buffer is still sent.
				try
				{
					String id;
					String name;
					int steps = 0;
					int totSteps = 0;
					int type;
					boolean unlocked = false;

					id = a.getAchievementId();
					name = a.getName();
					type = a.getType();
					// Only incremental achievements carry step counts and only standard ones carry
					// unlocked state; other types keep 0, 0 and false.
					if (type == Achievement.TYPE_INCREMENTAL)
					{
						totSteps = a.getTotalSteps();
						steps = a.getCurrentSteps();
					}
					else if (type == Achievement.TYPE_STANDARD)
					{
						if (a.getState() == Achievement.STATE_UNLOCKED)
						{
							unlocked = true;
						}
						else
						{
							unlocked = false;
						}
					}
					JSONObject thisJ = new JSONObject();
					thisJ.put("id", id);
					thisJ.put("name", name);
					thisJ.put("type", type);
					thisJ.put("steps", steps);
					thisJ.put("total_steps", totSteps);
					thisJ.put("unlocked", unlocked);

					ja.put(thisJ);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			JSONObject jo = new JSONObject();
			try
			{
				jo.put("achievements", ja);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// Closing releases the buffer's data, so it has to come after the loop has read every
			// entry.
			achievements.close();
			if (GooglePlayGames.Instance.gameObject != null)
			{
				UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onGotAchievements, jo.toString());
			}
		}
		else
		{
			UnityPlayer.UnitySendMessage(GooglePlayGames.Instance.gameObject, GooglePlayGames.onGotAchievements, "{\"achievements\":[]}");
		}
	}
}

// Stand-in for Google Play Games' achievements API, over the game's achievements in PlayServices.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;

import java.util.ArrayList;

public class Achievements
{
	public static class UpdateAchievementResult extends Result
	{
		private final String id;

		UpdateAchievementResult(boolean success, String id)
		{
			super(success);
			this.id = id;
		}

		public String getAchievementId()
		{
			return id;
		}
	}

	public static class LoadAchievementsResult extends Result
	{
		private final AchievementBuffer achievements;

		LoadAchievementsResult(AchievementBuffer achievements)
		{
			super(achievements != null);
			this.achievements = achievements;
		}

		public AchievementBuffer getAchievements()
		{
			return achievements;
		}
	}

	private static Achievement find(GoogleApiClient client, String id)
	{
		PlayServices.check(client, Games.API);
		return PlayServices.achievements.get(id);
	}

	private static PendingResult<UpdateAchievementResult> update(boolean success, String id)
	{
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(success, id));
	}

	public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id)
	{
		Achievement a = find(client, id);
		if (a != null)
			a.state = Achievement.STATE_UNLOCKED;
		return update(a != null, id);
	}

	/** Only an incremental achievement takes steps; it unlocks when they reach its total. */
	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps)
	{
		Achievement a = find(client, id);
		boolean incremental = a != null && a.getType() == Achievement.TYPE_INCREMENTAL;
		if (incremental)
		{
			a.currentSteps = Math.min(a.getTotalSteps(), a.currentSteps + numSteps);
			if (a.currentSteps == a.getTotalSteps())
				a.state = Achievement.STATE_UNLOCKED;
		}
		return update(incremental, id);
	}

	public PendingResult<UpdateAchievementResult> revealImmediate(GoogleApiClient client, String id)
	{
		Achievement a = find(client, id);
		if (a != null && a.state == Achievement.STATE_HIDDEN)
			a.state = Achievement.STATE_REVEALED;
		return update(a != null, id);
	}

	/**
	 * forceReload is ignored in this stub, unlike Play Games, where true clears the locally cached
	 * data and fetches from the server. Here the load fails only while PlayServices.online is
	 * false.
	 */
	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload)
	{
		PlayServices.check(client, Games.API);
		AchievementBuffer buffer = PlayServices.online ? new AchievementBuffer(new ArrayList<Achievement>(PlayServices.achievements.values())) : null;
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(buffer));
	}

	public Intent getAchievementsIntent(GoogleApiClient client)
	{
		PlayServices.check(client, Games.API);
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}

// Stand-in for Google Play Games' leaderboards API, over the game's leaderboards in PlayServices.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;

public class Leaderboards
{
	public static class ScoreSubmissionData
	{
		private final String leaderboardId;

		ScoreSubmissionData(String leaderboardId)
		{
			this.leaderboardId = leaderboardId;
		}

		public String getLeaderboardId()
		{
			return leaderboardId;
		}
	}

	public static class SubmitScoreResult extends Result
	{
		private final ScoreSubmissionData data;

		/** A failed submission carries no score data. */
		SubmitScoreResult(boolean success, String leaderboardId)
		{
			super(success);
			data = success ? new ScoreSubmissionData(leaderboardId) : null;
		}

		public ScoreSubmissionData getScoreData()
		{
			return data;
		}
	}

	/** A known leaderboard keeps the player's best score; an unknown one fails. */
	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score)
	{
		PlayServices.check(client, Games.API);
		Long best = PlayServices.leaderboards.get(leaderboardId);
		if (best != null && score > best)
			PlayServices.leaderboards.put(leaderboardId, score);
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult(best != null, leaderboardId));
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client)
	{
		PlayServices.check(client, Games.API);
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
	{
		return getAllLeaderboardsIntent(client).putExtra("leaderboardId", leaderboardId);
	}
}

/*
 * Receives the result of one score submission, records the caller's request id, the success flag
 * and the leaderboard id, then hands itself to CallbackHelper, which sends it under
 * OnRequestCompleted.
 */
package com.DortaVel.GPG;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class LeaderboardCallback implements ResultCallback<Leaderboards.SubmitScoreResult>
{
	long request = 0;
	String ID = "";
	boolean success = false;
	public LeaderboardCallback(long _request)
	{
		request = _request;
	}
	@Override
	public void onResult(Leaderboards.SubmitScoreResult result) 
	{
		success = result.getStatus().isSuccess();
		// A failed submission carries no score data, and the ID stays empty.
		if(result.getScoreData() != null)
			ID = result.getScoreData().getLeaderboardId();
		CallbackHelper.CreateAndSendResponse(this, GooglePlayGames.onRequestCompleted);
	}


}

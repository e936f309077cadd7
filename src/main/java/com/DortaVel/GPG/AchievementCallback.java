package com.DortaVel.GPG;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Reports an achievement update to onRequestCompleted through CallbackHelper, with request,
 * achievement ID and success.
 */
public class AchievementCallback implements ResultCallback<Achievements.UpdateAchievementResult>
{
	long request = 0;
	String ID = "";
	boolean success = false;
	public AchievementCallback(long _request)
	{
		request = _request;
	}
	@Override
	public void onResult(Achievements.UpdateAchievementResult result)
	{
		success = result.getStatus().isSuccess();
		ID = result.getAchievementId();
		CallbackHelper.CreateAndSendResponse(this, GooglePlayGames.onRequestCompleted);
	}


}

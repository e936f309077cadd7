// Stand-in for Google Play Games' entry point: its API token and its achievements, leaderboards
// and events.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games
{
	public static final Api API = new Api();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Events Events = new Events();

	public static class Events
	{
		/** Adds to the count of one of the game's events; an unknown id changes nothing. */
		public void increment(GoogleApiClient client, String eventId, int amount)
		{
			PlayServices.check(client, API);
			if (PlayServices.events.containsKey(eventId))
				PlayServices.events.put(eventId, PlayServices.events.get(eventId) + amount);
		}
	}
}

/*
 * Tests the Play Games data calls that the game makes through GooglePlayGames: achievement
 * updates, scores, achievement lists, friends, cloud saves and events. On top of the signed-out
 * player from PlayGamesBase, each test adds a standard achievement "win", an incremental "ten" of
 * 10 steps, a "weekly" leaderboard and a "games_played" event. Most tests sign in, make their
 * calls and then idle the main looper so that queued results reach UnityPlayer.messages. The
 * checks compare all received lines in order, mostly OnRequestCompleted JSON built by reply.
 */
package com.DortaVel.GPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.plus.model.people.Person;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesDataTest extends PlayGamesBase
{
	@Before
	public void game()
	{
		PlayServices.achievements.put("win", new Achievement("win", "Win", Achievement.TYPE_STANDARD, 0, Achievement.STATE_REVEALED));
		PlayServices.achievements.put("ten", new Achievement("ten", "Ten", Achievement.TYPE_INCREMENTAL, 10, Achievement.STATE_HIDDEN));
		PlayServices.leaderboards.put("weekly", 0L);
		PlayServices.events.put("games_played", 0L);
	}

	static String reply(long request, boolean result, String id)
	{
		// Matches one line of received(). For example, reply(2, false, "nope") gives
		// OnRequestCompleted with requestNumber 2, result false and requestID "nope", followed by
		// a newline.
		return "OnRequestCompleted {\"requestNumber\":" + request + ",\"result\":" + result + ",\"requestID\":\"" + id + "\"}\n";
	}

	@Test
	public void achievementUpdates()
	{
		signIn();
		GooglePlayGames.UnlockAchievement("win", 1);
		GooglePlayGames.UnlockAchievement("nope", 2);
		GooglePlayGames.RevealAchievement("ten", 3);
		GooglePlayGames.IncrementAchievement("ten", 4, 4);
		GooglePlayGames.IncrementAchievement("win", 1, 5);
		GooglePlayGames.IncrementAchievement("ten", 0, 6);
		idle();
		// Traced: the unknown "nope" fails, and incrementing the standard "win" fails. The
		// zero-step increment of request 6 sends no reply at all, so only five lines arrive.
		assertEquals(reply(1, true, "win") + reply(2, false, "nope") + reply(3, true, "ten") + reply(4, true, "ten") + reply(5, false, "win"), received());
		// Revealing moved the hidden "ten" to revealed, and its 4 steps are still short of the 10
		// total.
		assertEquals(Achievement.STATE_REVEALED, PlayServices.achievements.get("ten").getState());

		GooglePlayGames.IncrementAchievement("ten", 7, 7);
		idle();
		// 4 plus 7 would be 11, but the stored steps stop at the total of 10, and reaching the
		// total unlocks the achievement.
		assertEquals(10, PlayServices.achievements.get("ten").getCurrentSteps());
		assertEquals(Achievement.STATE_UNLOCKED, PlayServices.achievements.get("ten").getState());
	}

	@Test
	public void updatesBeforeTheHelperExistsSendAnError() throws JSONException
	{
		// Built directly rather than through Init, this instance has no sign-in helper. Each
		// update therefore answers at once, without a looper run, with result false and its own
		// request number and ID.
		GooglePlayGames.Instance = new GooglePlayGames(activity, "PlayGames");
		GooglePlayGames.UnlockAchievement("win", 1);
		GooglePlayGames.IncrementAchievement("ten", 1, 2);
		GooglePlayGames.RevealAchievement("ten", 3);
		GooglePlayGames.SendScore("weekly", 5, 4);
		String[] ids = { "win", "ten", "ten", "weekly" };
		assertEquals(4, UnityPlayer.messages.size());
		for (int i = 0; i < 4; i++)
		{
			JSONObject error = new JSONObject(UnityPlayer.messages.get(i)[2]);
			assertEquals("OnRequestCompleted", UnityPlayer.messages.get(i)[1]);
			assertEquals(i + 1, error.getInt("requestNumber"));
			assertFalse(error.getBoolean("result"));
			assertEquals(ids[i], error.getString("requestID"));
		}
	}

	@Test
	public void scores()
	{
		signIn();
		GooglePlayGames.SendScore("weekly", 120, 1);
		GooglePlayGames.SendScore("daily", 120, 2);
		GooglePlayGames.SendScore("weekly", 0, 3);
		idle();
		// The unknown leaderboard fails with an empty requestID, and the zero score of request 3
		// sends nothing. The stored value stays 120.
		assertEquals(reply(1, true, "weekly") + reply(2, false, ""), received());
		assertEquals(120L, (long) PlayServices.leaderboards.get("weekly"));
	}

	@Test
	public void getAchievements()
	{
		signIn();
		GooglePlayGames.UnlockAchievement("win", 1);
		GooglePlayGames.IncrementAchievement("ten", 3, 2);
		idle();
		UnityPlayer.messages.clear();
		GooglePlayGames.GetAchievements();
		idle();
		// type 0 is the standard achievement and 1 the incremental one. The standard achievement
		// reports 0 total_steps. The unlock from request 1 and the 3 steps from request 2 both
		// show.
		assertEquals("GotAchievements {\"achievements\":["
				+ "{\"id\":\"win\",\"name\":\"Win\",\"type\":0,\"steps\":0,\"total_steps\":0,\"unlocked\":true},"
				+ "{\"id\":\"ten\",\"name\":\"Ten\",\"type\":1,\"steps\":3,\"total_steps\":10,\"unlocked\":false}]}\n", received());
	}

	@Test
	public void getAchievementsSignedOutOrFailedSendsAnEmptyList()
	{
		String empty = "GotAchievements {\"achievements\":[]}\n";
		GooglePlayGames.GetAchievements();
		// Signed out, the empty list is sent at once, with no looper run.
		assertEquals(empty, received());
		// signIn clears what was received
		signIn();
		// With the service offline the load fails, and the game still gets an empty list rather
		// than no message.
		PlayServices.online = false;
		GooglePlayGames.GetAchievements();
		idle();
		assertEquals(empty, received());
	}

	@Test
	public void friendsVisiblePageByPageAndConnected()
	{
		for (int i = 1; i <= 3; i++)
			PlayServices.visible.add(new Person("f" + i, "Friend " + i, "p" + i));
		PlayServices.connected.add(PlayServices.visible.get(1));
		// Signed out, it signs in first
		GooglePlayGames.GetFriends(0);
		answerAccountScreen(Activity.RESULT_OK, true);
		GooglePlayGames.GetFriends(1);
		idle();
		// No OnConnected line appears: the sign-in started by GetFriends reports only the friends.
		// Argument 0 lists all three visible people; argument 1 lists only f2, the one added to
		// connected.
		assertEquals("GotFriends {\"friends\":[{\"id\":\"f1\",\"name\":\"Friend 1\",\"pic\":\"p1\"},"
				+ "{\"id\":\"f2\",\"name\":\"Friend 2\",\"pic\":\"p2\"},{\"id\":\"f3\",\"name\":\"Friend 3\",\"pic\":\"p3\"}]}\n"
				+ "GotFriends {\"friends\":[{\"id\":\"f2\",\"name\":\"Friend 2\",\"pic\":\"p2\"}]}\n", received());
	}

	@Test
	public void cloudSaveLoadAndConflict()
	{
		signIn();
		GooglePlayGames.SaveCloud("coins=10");
		idle();
		GooglePlayGames.LoadCloud();
		idle();
		// LoadCloud replies with requestNumber 0 and requestID "-", and the saved text is carried
		// as data.
		assertEquals("OnCloudSave true\nOnCloudLoad {\"requestNumber\":0,\"result\":true,\"requestID\":\"-\",\"data\":\"coins=10\"}\n", received());

		UnityPlayer.messages.clear();
		// Another device writes slot 0, so the next save fails and the load reports a conflict.
		// Its local side is the last successful save, coins=10, not the failed coins=11. Resolving
		// with the server text lets the following save and load succeed.
		PlayServices.writeFromOtherDevice(0, "coins=30".getBytes());
		GooglePlayGames.SaveCloud("coins=11");
		idle();
		GooglePlayGames.LoadCloud();
		idle();
		GooglePlayGames.ResolveConflictCloud("coins=30");
		idle();
		GooglePlayGames.LoadCloud();
		idle();
		assertEquals("OnCloudSave false\nOnCloudConflict {\"local\":\"coins=10\",\"server\":\"coins=30\"}\nOnCloudSave true\n"
				+ "OnCloudLoad {\"requestNumber\":0,\"result\":true,\"requestID\":\"-\",\"data\":\"coins=30\"}\n", received());
	}

	@Test
	public void events()
	{
		// Submitted while signed out, the 2 is not counted; only the 3 sent after signIn is.
		GooglePlayGames.SubmitEvent("games_played", 2);
		signIn();
		GooglePlayGames.SubmitEvent("games_played", 3);
		assertEquals(3L, (long) PlayServices.events.get("games_played"));
	}

	@Test
	public void callbackHelperDropsIncompleteReplies()
	{
		// A reply without requestID, or one that is not JSON, is dropped; only the complete third
		// reply reaches the game.
		CallbackHelper.SendMessage("OnRequestCompleted", "{\"requestNumber\":1,\"result\":true}");
		CallbackHelper.SendMessage("OnRequestCompleted", "not json");
		CallbackHelper.SendMessage("OnRequestCompleted", "{\"requestNumber\":1,\"result\":true,\"requestID\":\"x\"}");
		assertEquals(reply(1, true, "x"), received());
	}
}

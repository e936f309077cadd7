package com.DortaVel;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.DortaVel.GPG.GooglePlayGames;
import com.DortaVel.GPG.MainActivity;
import com.DortaVel.Notifications.NotificationActivity;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.plus.model.people.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host's part: Android starts the game's activity, then the game's scripts call the
 * plug-in. What the game receives is printed by the Unity stand-in ("Unity <- ...").
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void playTheGame()
	{
		// Android starts the game (CustomApplication runs first, as the manifest names it)
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The game on the Play Games stand-in, and the device's player
		PlayServices.achievements.put("first_win", new Achievement("first_win", "First win", Achievement.TYPE_STANDARD, 0, Achievement.STATE_REVEALED));
		PlayServices.achievements.put("ten_wins", new Achievement("ten_wins", "Ten wins", Achievement.TYPE_INCREMENTAL, 10, Achievement.STATE_HIDDEN));
		PlayServices.leaderboards.put("high_scores", 0L);
		PlayServices.player = new Person("player-1", "Ann", "https://example.com/ann.png");

		// The game's scripts
		GooglePlayGames.Init(activity, "PlayGames");
		GooglePlayGames.Login();
		// The account screen opens; the player grants access
		Intent accountScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
		PlayServices.granted = true;
		shadowOf(activity).receiveResult(accountScreen, Activity.RESULT_OK, null);
		shadowOf(getMainLooper()).idle();

		GooglePlayGames.UnlockAchievement("first_win", 1);
		GooglePlayGames.SendScore("high_scores", 120, 2);
		GooglePlayGames.GetAchievements();
		GooglePlayGames.SaveCloud("{\"coins\":10}");
		shadowOf(getMainLooper()).idle();
		GooglePlayGames.LoadCloud();
		shadowOf(getMainLooper()).idle();

		NotificationActivity.ScheduleNotification(activity, "{\"alert\":\"Come back!\",\"title\":\"Briscola\",\"link\":\"\",\"type\":0}", 60000, 1);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		System.out.println("Alarm set for " + shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
	}
}

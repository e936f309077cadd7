package com.DortaVel.GPG;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.plus.model.people.Person;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The game's activity with GooglePlayGames.Init done, and a device whose player is Ann. */
public abstract class PlayGamesBase
{
	MainActivity activity;

	@Before
	public void start()
	{
		PlayServices.reset();
		UnityPlayer.messages.clear();
		PlayServices.player = new Person("ann-1", "Ann", "http://pics/ann.png");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GooglePlayGames.Init(activity, "PlayGames");
	}

	/** The player answers the account screen; RESULT_OK grants access when grant is true. */
	void answerAccountScreen(int resultCode, boolean grant)
	{
		Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ConnectionResult.ACCOUNT_SCREEN, screen.getAction());
		PlayServices.granted = grant;
		shadowOf(activity).receiveResult(screen, resultCode, null);
		idle();
	}

	void signIn()
	{
		GooglePlayGames.Login();
		answerAccountScreen(Activity.RESULT_OK, true);
		UnityPlayer.messages.clear();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the game received, each as "method message". */
	static String received()
	{
		StringBuilder all = new StringBuilder();
		for (String[] m : UnityPlayer.messages)
			all.append(m[1]).append(' ').append(m[2]).append('\n');
		return all.toString();
	}
}

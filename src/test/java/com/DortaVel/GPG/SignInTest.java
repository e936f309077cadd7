/*
 * Tests sign-in, sign-out and the screens that GooglePlayGames opens. The account screen is
 * answered through PlayGamesBase.answerAccountScreen, and checks read the game's Unity messages
 * and the activities that were started. Cases include a granted login, cancelled and ungranted
 * logins, logout and revoke, the error when no helper exists, screens asked for before and after
 * sign-in, sharing and its result, and how Prime31Proxy relays results and disconnects on destroy.
 */
package com.DortaVel.GPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends PlayGamesBase
{
	@Test
	public void loginAnsweredOnTheAccountScreenConnects()
	{
		GooglePlayGames.Login();
		// Login only opens the account screen; the player is connected once that screen's result
		// is handled.
		assertFalse(GooglePlayGames.IsLoggedIn());
		answerAccountScreen(Activity.RESULT_OK, true);
		// OnConnected carries the player's id, name and picture URL as JSON, and the JSON writer
		// escapes the slashes.
		assertEquals("OnConnected {\"id\":\"ann-1\",\"name\":\"Ann\",\"pic\":\"http:\\/\\/pics\\/ann.png\"}\n", received());
		assertTrue(GooglePlayGames.IsLoggedIn());
	}

	@Test
	public void cancelledOrUngrantedLoginFailsOnce()
	{
		GooglePlayGames.Login();
		answerAccountScreen(Activity.RESULT_CANCELED, false);
		GooglePlayGames.Login();
		answerAccountScreen(Activity.RESULT_OK, false);
		// A cancelled screen and a granted-but-OK screen without access each end in one
		// OnConnectionFailed. No second account screen is started after either.
		assertEquals("OnConnectionFailed sign in failed\nOnConnectionFailed sign in failed\n", received());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertFalse(GooglePlayGames.IsLoggedIn());
	}

	@Test
	public void logoutAndRevoke()
	{
		// Signed out, a revoke has nothing to do
		GooglePlayGames.RevokePermissions();
		signIn();
		GooglePlayGames.Logout();
		// OnDisconnected has an empty message, so the line is the method name followed by a space.
		assertEquals("OnDisconnected \n", received());
		assertFalse(GooglePlayGames.IsLoggedIn());

		// The grant stays: signing in again needs no account screen, until it is revoked
		GooglePlayGames.Login();
		assertTrue(GooglePlayGames.IsLoggedIn());
		GooglePlayGames.RevokePermissions();
		// Revoking also disconnects, so the next Login needs the account screen again.
		assertFalse(GooglePlayGames.IsLoggedIn());
		GooglePlayGames.Login();
		answerAccountScreen(Activity.RESULT_OK, true);
		assertTrue(GooglePlayGames.IsLoggedIn());
	}

	@Test
	public void loginBeforeTheHelperExistsFails()
	{
		GooglePlayGames.Instance = new GooglePlayGames(activity, "PlayGames");
		GooglePlayGames.Login();
		// Without a helper, Login answers at once with this fixed error text.
		assertEquals("OnConnectionFailed Instance or helper null\n", received());
	}

	@Test
	public void screenWhileSignedOutOpensAfterSignIn()
	{
		GooglePlayGames.ShowLeaderboardUI("weekly");
		answerAccountScreen(Activity.RESULT_OK, true);
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("weekly", screen.intent.getStringExtra("leaderboardId"));
		// The leaderboard screen is started only after sign-in, and on 9001, the same request code
		// that GameHelper uses for the account screen.
		assertEquals(9001, screen.requestCode);
		// The screen's result, on the sign-in's request code, changes nothing
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		assertTrue(GooglePlayGames.IsLoggedIn());
		// Nothing was received: neither the deferred sign-in nor the screen's result sent a
		// message.
		assertEquals("", received());
	}

	@Test
	public void screensOpenAtOnceWhenSignedIn()
	{
		signIn();
		GooglePlayGames.ShowLeaderboardsUI();
		GooglePlayGames.ShowLeaderboardUI("weekly");
		GooglePlayGames.ShowAchievementsUI();
		// Newest first
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertEquals("weekly", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void shareAndItsResult()
	{
		GooglePlayGames.Share("I won", "http://game/win");
		ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_SEND, share.intent.getAction());
		assertEquals("I won", share.intent.getStringExtra(Intent.EXTRA_TEXT));
		// Sharing needs no sign-in, and its result comes back on SHARE_REQUEST.
		assertEquals(GooglePlayGames.SHARE_REQUEST, share.requestCode);
		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
		// Calling MainActivity.onResult directly feeds a cancelled share result without any
		// started activity, which gives OnShared false.
		MainActivity.onResult(GooglePlayGames.SHARE_REQUEST, Activity.RESULT_CANCELED, null);
		assertEquals("OnShared true\nOnShared false\n", received());
	}

	@Test
	public void prime31ProxyRelaysResultsAndStops()
	{
		// Screen results from achievements and leaderboards become OnRequestCompleted with request
		// "-", with response true for RESULT_OK and false for RESULT_CANCELED. A share result
		// becomes OnShared.
		Prime31Proxy.onActivityResult(GooglePlayGames.ACHIEVEMENTS_REQUEST, Activity.RESULT_OK, null);
		Prime31Proxy.onActivityResult(GooglePlayGames.LEADERBOARDS_REQUEST, Activity.RESULT_CANCELED, null);
		Prime31Proxy.onActivityResult(GooglePlayGames.SHARE_REQUEST, Activity.RESULT_OK, null);
		assertEquals("OnRequestCompleted {\"request\":\"-\",\"response\":true}\n"
				+ "OnRequestCompleted {\"request\":\"-\",\"response\":false}\nOnShared true\n", received());

		signIn();
		// onDestroy disconnects the signed-in client.
		Prime31Proxy.onDestroy();
		assertFalse(GooglePlayGames.IsLoggedIn());
	}
}

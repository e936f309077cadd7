package com.DortaVel.GPG;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

/**
 * Signs the player in to Google Play services through one API client and tells the listener how
 * each sign-in ended. A failed connect is resolved on the account screen, whose result comes back
 * through MainActivity with request code 9001.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	public interface GameHelperListener
	{
		void onSignInFailed();
		void onSignInSucceeded();
	}

	/**
	 * Bits of the clients argument: the APIs that the client is built with.
	 */
	public static final int CLIENT_GAMES = 1, CLIENT_PLUS = 2, CLIENT_APPSTATE = 4;

	// The request code that MainActivity.onResult routes back to onActivityResult
	public static final int RC_RESOLVE = 9001;

	Activity activity;
	int clients;
	GoogleApiClient client = null;
	GameHelperListener listener = null;
	// True while the account screen, started by a failed connect, is open
	boolean resolving = false;

	public GameHelper(Activity activity, int clients)
	{
		this.activity = activity;
		this.clients = clients;
	}

	/**
	 * Builds the client; sign-in starts only with beginUserInitiatedSignIn.
	 */
	public void setup(GameHelperListener listener)
	{
		this.listener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).addOnConnectionFailedListener(this);
		if ((clients & CLIENT_GAMES) != 0)
			builder.addApi(Games.API);
		if ((clients & CLIENT_PLUS) != 0)
			builder.addApi(Plus.API);
		if ((clients & CLIENT_APPSTATE) != 0)
			builder.addApi(AppStateManager.API);
		client = builder.build();
	}

	public void beginUserInitiatedSignIn()
	{
		if (client.isConnected())
			listener.onSignInSucceeded();
		else
			client.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		resolving = false;
		listener.onSignInSucceeded();
	}

	/**
	 * The first failure opens the account screen when it can; a failure after that screen, or one
	 * without a resolution, ends the sign-in.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		if (resolving || !result.hasResolution())
		{
			resolving = false;
			listener.onSignInFailed();
			return;
		}
		resolving = true;
		result.startResolutionForResult(activity, RC_RESOLVE);
	}

	/**
	 * Only the account screen's result counts: RESULT_OK connects again, anything else fails.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != RC_RESOLVE || !resolving)
			return;
		if (resultCode == Activity.RESULT_OK)
		{
			client.connect();
		}
		else
		{
			resolving = false;
			listener.onSignInFailed();
		}
	}

	public boolean isSignedIn()
	{
		return client.isConnected();
	}

	public GoogleApiClient getApiClient()
	{
		return client;
	}

	public void signOut()
	{
		client.disconnect();
	}

	public void onStop()
	{
		client.disconnect();
	}
}

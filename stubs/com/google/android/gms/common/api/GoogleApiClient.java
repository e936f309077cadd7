// Stand-in for Google Play services' GoogleApiClient: the connection of this app to the device's
// signed-in player.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;
import java.util.Set;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder
	{
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context)
		{
		}

		public Builder addApi(Api api)
		{
			client.apis.add(api);
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
		{
			client.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
		{
			client.failedListener = listener;
			return this;
		}

		public GoogleApiClient build()
		{
			return client;
		}
	}

	final Set<Api> apis = new HashSet<Api>();
	private ConnectionCallbacks callbacks;
	private OnConnectionFailedListener failedListener;
	private boolean connected = false;

	/**
	 * Connects when the device has a player who granted this app access; otherwise the connect
	 * fails, and the account screen resolves it.
	 */
	public void connect()
	{
		connected = PlayServices.player != null && PlayServices.granted;
		if (connected)
			callbacks.onConnected(null);
		else
			failedListener.onConnectionFailed(new ConnectionResult());
	}

	public void disconnect()
	{
		connected = false;
	}

	public boolean isConnected()
	{
		return connected;
	}
}

// Stand-in for Google+'s entry point: its API token, its people API and its account API.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.common.api.Status;

public final class Plus
{
	public static final Api API = new Api();
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	public static class Account
	{
		/** Forgets the account that this app signed in with: the next connect asks again. */
		public void clearDefaultAccount(GoogleApiClient client)
		{
			PlayServices.check(client, API);
			PlayServices.granted = false;
		}

		/** Withdraws the player's grant to this app and disconnects. */
		public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client)
		{
			PlayServices.check(client, API);
			PlayServices.granted = false;
			client.disconnect();
			return new PendingResult<Status>(new Status(true));
		}
	}
}

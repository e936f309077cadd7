// Stand-in for Google Play services' AppState API (cloud save), over the slots in PlayServices.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.common.api.Result;

import java.util.Arrays;

public final class AppStateManager
{
	public static final Api API = new Api();

	public static class StateLoadedResult
	{
		private final byte[] data;

		StateLoadedResult(byte[] data)
		{
			this.data = data;
		}

		public byte[] getLocalData()
		{
			return data;
		}
	}

	public static class StateConflictResult
	{
		private final byte[] local, server;
		private final String version;

		StateConflictResult(PlayServices.Slot slot)
		{
			local = slot.local;
			server = slot.server;
			version = String.valueOf(slot.version);
		}

		public byte[] getLocalData()
		{
			return local;
		}

		public byte[] getServerData()
		{
			return server;
		}

		public String getResolvedVersion()
		{
			return version;
		}
	}

	public static class StateResult extends Result
	{
		private final StateLoadedResult loaded;
		private final StateConflictResult conflict;

		StateResult(boolean success, PlayServices.Slot slot)
		{
			super(success);
			boolean agree = Arrays.equals(slot.local, slot.server);
			loaded = agree ? new StateLoadedResult(slot.local) : null;
			conflict = agree ? null : new StateConflictResult(slot);
		}

		public StateLoadedResult getLoadedResult()
		{
			return loaded;
		}

		public StateConflictResult getConflictResult()
		{
			return conflict;
		}
	}

	/** The slot's data, or a conflict when the server's copy differs from the device's. */
	public static PendingResult<StateResult> load(GoogleApiClient client, int key)
	{
		PlayServices.check(client, API);
		return new PendingResult<StateResult>(new StateResult(true, PlayServices.slot(key)));
	}

	/** Writes both copies while they agree; during a conflict it fails and writes nothing. */
	public static PendingResult<StateResult> updateImmediate(GoogleApiClient client, int key, byte[] data)
	{
		PlayServices.check(client, API);
		PlayServices.Slot slot = PlayServices.slot(key);
		boolean agree = Arrays.equals(slot.local, slot.server);
		if (agree)
			write(slot, data);
		return new PendingResult<StateResult>(new StateResult(agree, slot));
	}

	/** Ends a conflict with data, when version is the server's version. */
	public static PendingResult<StateResult> resolve(GoogleApiClient client, int key, String version, byte[] data)
	{
		PlayServices.check(client, API);
		PlayServices.Slot slot = PlayServices.slot(key);
		boolean current = String.valueOf(slot.version).equals(version);
		if (current)
			write(slot, data);
		return new PendingResult<StateResult>(new StateResult(current, slot));
	}

	private static void write(PlayServices.Slot slot, byte[] data)
	{
		slot.local = data;
		slot.server = data;
		slot.version++;
	}
}

// Stand-in for Google+'s people API, over the device's player and their people in PlayServices.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServices;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;
import java.util.List;

public class People
{
	/** How many people one page of loadVisible holds. */
	static final int PAGE_SIZE = 2;

	public static class LoadPeopleResult extends Result
	{
		private final PersonBuffer people;
		private final String nextPageToken;

		LoadPeopleResult(List<Person> people, String nextPageToken)
		{
			super(true);
			this.people = new PersonBuffer(new ArrayList<Person>(people));
			this.nextPageToken = nextPageToken;
		}

		public PersonBuffer getPersonBuffer()
		{
			return people;
		}

		/** Where the next page starts, or null on the last page. */
		public String getNextPageToken()
		{
			return nextPageToken;
		}
	}

	public Person getCurrentPerson(GoogleApiClient client)
	{
		PlayServices.check(client, Plus.API);
		return PlayServices.player;
	}

	/** One page of the people the player sees, from pageToken on (null: the first page). */
	public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, String pageToken)
	{
		PlayServices.check(client, Plus.API);
		int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
		int to = Math.min(from + PAGE_SIZE, PlayServices.visible.size());
		String next = to < PlayServices.visible.size() ? String.valueOf(to) : null;
		return new PendingResult<LoadPeopleResult>(new LoadPeopleResult(PlayServices.visible.subList(from, to), next));
	}

	/** The player's people who use this app, all in one result. */
	public PendingResult<LoadPeopleResult> loadConnected(GoogleApiClient client)
	{
		PlayServices.check(client, Plus.API);
		return new PendingResult<LoadPeopleResult>(new LoadPeopleResult(PlayServices.connected, null));
	}
}

// Stand-in for what stands behind Google Play services: one game's data on the server and one
// device's player. Tests and the example give it its content; the stand-in's APIs read and change it.
package com.google.android.gms.common.api;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayServices
{
	/** The game's achievements, by id. */
	public static final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();
	/** The game's leaderboards, by id, with the player's best score (0 before any). */
	public static final Map<String, Long> leaderboards = new HashMap<String, Long>();
	/** The game's events, by id, with their counts. */
	public static final Map<String, Long> events = new HashMap<String, Long>();

	/** The device's player, and whether they granted this app access. */
	public static Person player = null;
	public static boolean granted = false;
	/** Whether the server can be reached: loads fail while it can't. */
	public static boolean online = true;
	/** The player's people: those they see, and those of them who use this app. */
	public static final List<Person> visible = new ArrayList<Person>();
	public static final List<Person> connected = new ArrayList<Person>();

	/** A cloud slot: the device's copy, the server's copy and the server's version. */
	public static class Slot
	{
		public byte[] local = new byte[0];
		public byte[] server = new byte[0];
		public int version = 0;
	}

	public static final Map<Integer, Slot> slots = new HashMap<Integer, Slot>();

	public static Slot slot(int key)
	{
		if (!slots.containsKey(key))
			slots.put(key, new Slot());
		return slots.get(key);
	}

	/** Another device of the player writes the server's copy of a slot. */
	public static void writeFromOtherDevice(int key, byte[] data)
	{
		Slot slot = slot(key);
		slot.server = data;
		slot.version++;
	}

	public static void reset()
	{
		achievements.clear();
		leaderboards.clear();
		events.clear();
		player = null;
		granted = false;
		online = true;
		visible.clear();
		connected.clear();
		slots.clear();
	}

	/** A call needs a connected client that was built with the call's API. */
	public static void check(GoogleApiClient client, Api api)
	{
		if (!client.isConnected() || !client.apis.contains(api))
			throw new IllegalStateException("client not connected or without this API");
	}
}

// Stand-in for Google Play Games' Achievement: one of the game's achievements and the player's
// progress on it.
package com.google.android.gms.games.achievement;

public class Achievement
{
	public static final int TYPE_STANDARD = 0, TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0, STATE_REVEALED = 1, STATE_HIDDEN = 2;

	private final String id, name;
	private final int type, totalSteps;
	int currentSteps = 0;
	int state;

	/**
	 * In Play Games, achievements come only from loaded buffers, but here callers build them
	 * directly with any state.
	 */
	public Achievement(String id, String name, int type, int totalSteps, int state)
	{
		this.id = id;
		this.name = name;
		this.type = type;
		this.totalSteps = totalSteps;
		this.state = state;
	}

	public String getAchievementId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getType()
	{
		return type;
	}

	public int getCurrentSteps()
	{
		return currentSteps;
	}

	public int getTotalSteps()
	{
		return totalSteps;
	}

	public int getState()
	{
		return state;
	}
}

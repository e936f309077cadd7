// Stand-in for Google Play Games' AchievementBuffer: the achievements that one load gave.
package com.google.android.gms.games.achievement;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AchievementBuffer implements Iterable<Achievement>
{
	private List<Achievement> achievements;

	AchievementBuffer(List<Achievement> achievements)
	{
		this.achievements = achievements;
	}

	public Iterator<Achievement> iterator()
	{
		return achievements.iterator();
	}

	/** Releases the buffer: it holds nothing afterwards. */
	public void close()
	{
		achievements = Collections.emptyList();
	}
}

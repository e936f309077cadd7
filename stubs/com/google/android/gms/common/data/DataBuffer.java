// Stand-in for Google Play services' DataBuffer: the entries that one load gave.
package com.google.android.gms.common.data;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataBuffer<T> implements Iterable<T>
{
	private List<T> entries;

	public DataBuffer(List<T> entries)
	{
		this.entries = entries;
	}

	public Iterator<T> iterator()
	{
		return entries.iterator();
	}

	/** Releases the buffer: it holds nothing afterwards. */
	public void close()
	{
		entries = Collections.emptyList();
	}
}

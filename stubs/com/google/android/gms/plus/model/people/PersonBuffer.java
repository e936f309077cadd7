// Stand-in for Google+'s PersonBuffer: the people that one load gave.
package com.google.android.gms.plus.model.people;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PersonBuffer implements Iterable<Person>
{
	private List<Person> people;

	public PersonBuffer(List<Person> people)
	{
		this.people = people;
	}

	public Iterator<Person> iterator()
	{
		return people.iterator();
	}

	/** Releases the buffer: it holds nothing afterwards. */
	public void close()
	{
		people = Collections.emptyList();
	}
}

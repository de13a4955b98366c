/*
 * Keeps string pairs in a Hashtable where reads consume entries: get removes its key, and getTable
 * returns a copy, then empties the store.
 */
package com.melvivio.nfilter;

import java.util.Enumeration;
import java.util.Hashtable;

public class DataManager
{
	private Hashtable<String, String> table = new Hashtable<String, String>();
	
	public void put(String key, String value)
	{
		table.put(key, value);
	}
	
	public String get(String key)
	{
		// A key that is absent makes toString throw NullPointerException, so callers must only get
		// keys they stored.
		String tmp =  table.get(key).toString();
		table.remove(key);
		if( table.isEmpty())
			table.clear();
		
		return tmp;
	}
	
	public Hashtable<String, String> getTable()
	{
		@SuppressWarnings("unchecked")
		Hashtable<String, String>	tmp = (Hashtable<String, String>) table.clone();
		table.clear();
		return tmp;
	}
	
	public Enumeration<String> keys()
	{
		return table.keys();
	}
	
	public void clear()
	{
		table.clear();
	}
	
	public boolean isEmpty()
	{
		return table.isEmpty();
	}
}

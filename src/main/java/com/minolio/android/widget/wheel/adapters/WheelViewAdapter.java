package com.minolio.android.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
	/**
	 * Returns count of items in wheel view
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Returns view for specified item
	 * @param index the item index
	 * @param cachedView the old view for reusage
	 * @param parent the parent ViewGroup
	 * @return the wheel item View
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * Returns view for the empty item
	 * @param cachedView the old view for usage
	 * @param parent the parent ViewGroup
	 * @return the wheel item View
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Registers an observer that is called when adapter content is changed.
	 * 
	 * @param observer
	 *            the observer to register
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregisters an observer that is called when adapter content is changed.
	 * 
	 * @param observer
	 *            the observer to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}

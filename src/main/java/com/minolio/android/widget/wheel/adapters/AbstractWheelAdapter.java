/*
 * Keeps the list of data set observers for wheel adapters and tells each one when a subclass
 * reports a change. The list is made on first registration, so an adapter nobody observes holds no
 * list.
 */
package com.minolio.android.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/** Abstract wheel adapter: keeps the data set observers. */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	/**
	 * Stays null until the first registration; every method here checks for null before touching
	 * it.
	 */
	private List<DataSetObserver> datasetObservers;

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// Gives no view for empty slots by default; the text adapter overrides this.
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (datasetObservers == null) {
			datasetObservers = new LinkedList<DataSetObserver>();
		}
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}

	/** Tells the observers that the data changed. */
	protected void notifyDataChangedEvent() {
		// With no registered observers this does nothing, so subclasses may call it at any time.
		if (datasetObservers != null) {
			for (DataSetObserver observer : datasetObservers) {
				observer.onChanged();
			}
		}
	}
}

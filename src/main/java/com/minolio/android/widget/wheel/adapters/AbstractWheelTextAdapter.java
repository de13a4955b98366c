/*
 * Turns an index into a view for the wheel. getItem checks the index against getItemsCount and
 * creates a view only when none is handed in for reuse. It then finds the TextView in that view
 * and fills it from getItemText. getView makes a plain TextView, inflates a layout or returns
 * nothing, depending on the resource id, and getTextView uses either the view itself or a child
 * found by id. Empty slots take the same path with blank text.
 */
package com.minolio.android.widget.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Abstract wheel adapter of text items: each item is the item layout (or a plain TextView) with
 * its text set from {@link #getItemText(int)}.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	/** Text view resource: a plain TextView is made for each item. */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
	/** No resource */
	protected static final int NO_RESOURCE = 0;

	/**
	 * Kept so that getView can build a plain TextView when the item resource is
	 * TEXT_VIEW_ITEM_RESOURCE.
	 */
	protected Context context;
	protected LayoutInflater inflater;

	protected int itemResourceId;
	protected int itemTextResourceId;
	/**
	 * Stays 0, which is NO_RESOURCE, unless it is set, and then empty slots use the item layout.
	 */
	protected int emptyItemResourceId;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this(context, itemResource, NO_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
		// Fetched once here and reused by getView for every inflated item.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** The text of the item at that index. */
	protected abstract CharSequence getItemText(int index);

	public int getItemResource() {
		return itemResourceId;
	}

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public int getItemTextResource() {
		return itemTextResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public void setEmptyItemResource(int emptyItemResourceId) {
		this.emptyItemResourceId = emptyItemResourceId;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An index outside 0 to getItemsCount() - 1 gives null, so no view is built for it.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			// A reused view keeps its layout, and only its text is replaced below.
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			CharSequence text = getItemText(index);
			// A null text becomes an empty string, so a reused view never shows the text of the
			// item it held before.
			textView.setText(text == null ? "" : text);
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Falls back to the item layout when no empty-item layout was set, so empty slots
			// match the size of real items.
			convertView = getView(emptyItemResourceId == NO_RESOURCE ? itemResourceId : emptyItemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			// Blanks any text a recycled view still carries.
			textView.setText("");
		}
		return convertView;
	}

	private TextView getTextView(View view, int textResource) {
		// With no text id, the view counts only if it is itself a TextView, as with
		// TEXT_VIEW_ITEM_RESOURCE.
		if (textResource == NO_RESOURCE && view instanceof TextView) {
			return (TextView) view;
		}
		if (textResource != NO_RESOURCE) {
			// With a text id, a child that is missing or is not a TextView gives null, and the
			// caller then leaves the text unset.
			View text = view.findViewById(textResource);
			return text instanceof TextView ? (TextView) text : null;
		}
		return null;
	}

	private View getView(int resource, ViewGroup parent) {
		switch (resource) {
			case NO_RESOURCE:
				return null;
			case TEXT_VIEW_ITEM_RESOURCE:
				return new TextView(context);
			default:
				// Passing false for attachToRoot means the parent's layout params are applied but
				// the view is not added to the parent.
				return inflater.inflate(resource, parent, false);
		}
	}
}

/*
 * Base of the spinner wheels: keeps the current index, the visible row count, the cyclic flag and
 * the adapter, and rebuilds its children through invalidateItemsLayout whenever any of them
 * changes. Adapter data changes arrive through mDataObserver, which is moved from adapter to
 * adapter in setViewAdapter. Subclasses turn gestures into scrollItems steps, which go through
 * setCurrentItem, so wrapping, ignoring out-of-range targets and listener notification happen in
 * one place.
 */
package com.minolio.android.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.minolio.android.widget.wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract spinner wheel: shows the items of its adapter around the current one, may turn round
 * (cyclic), and tells its changing listeners when the current item changes.
 */
public abstract class AbstractWheel extends LinearLayout {

	/**
	 * invalidateItemsLayout shows mVisibleItems / 2 rows on each side of the current one, so an
	 * even count such as 4 still shows 5 rows.
	 */
	private static final int DEF_VISIBLE_ITEMS = 5;

	protected int mCurrentItemIdx = 0;
	protected int mVisibleItems = DEF_VISIBLE_ITEMS;
	protected boolean mIsCyclic;
	protected WheelViewAdapter mViewAdapter;

	/**
	 * Listeners are called in the order they were added, and one added twice is called twice; one
	 * must not be removed from inside onChanged, as the for-each iterator would then throw
	 * ConcurrentModificationException.
	 */
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	/**
	 * Any data change or invalidation from the adapter redraws the rows around the current index.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateItemsLayout();
		}

		@Override
		public void onInvalidated() {
			invalidateItemsLayout();
		}
	};

	public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractWheel(Context context) {
		super(context);
	}

	public int getVisibleItems() {
		return mVisibleItems;
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		invalidateItemsLayout();
	}

	public WheelViewAdapter getViewAdapter() {
		return mViewAdapter;
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		// The old adapter is unregistered first so its changes stop redrawing this wheel.
		if (mViewAdapter != null) {
			mViewAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mViewAdapter = viewAdapter;
		if (mViewAdapter != null) {
			mViewAdapter.registerDataSetObserver(mDataObserver);
			int itemCount = mViewAdapter.getItemsCount();
			// An index past the new adapter's end is clamped to its last item and listeners hear
			// the move, e.g. 7 with 5 items becomes 4; with an empty adapter it becomes 0.
			if (mCurrentItemIdx >= itemCount && mCurrentItemIdx > 0) {
				int old = mCurrentItemIdx;
				mCurrentItemIdx = Math.max(0, itemCount - 1);
				notifyChangingListeners(old, mCurrentItemIdx);
			}
		}
		invalidateItemsLayout();
	}

	public int getCurrentItem() {
		return mCurrentItemIdx;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Sets the current item; out of range it turns round on a cyclic wheel and is ignored otherwise.
	 * The wheel moves at once (animated or not).
	 */
	public void setCurrentItem(int index, boolean animated) {
		// Returning on no adapter or no items also keeps the modulo below from dividing by zero.
		if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
			return;
		}
		int itemCount = mViewAdapter.getItemsCount();
		if (index < 0 || index >= itemCount) {
			if (mIsCyclic) {
				// Negatives are brought into range first, e.g. -7 with 5 items becomes 3; the
				// modulo then wraps large values, e.g. 12 becomes 2.
				while (index < 0) {
					index += itemCount;
				}
				index %= itemCount;
			} else {
				return;
			}
		}
		// Setting the same index again does nothing; otherwise listeners are notified before the
		// rows are rebuilt, and getCurrentItem already returns the new index to them.
		if (index != mCurrentItemIdx) {
			int old = mCurrentItemIdx;
			mCurrentItemIdx = index;
			notifyChangingListeners(old, mCurrentItemIdx);
			invalidateItemsLayout();
		}
	}

	public boolean isCyclic() {
		return mIsCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		mIsCyclic = isCyclic;
		invalidateItemsLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/** Moves the current item by that many steps (negative: back). */
	protected void scrollItems(int steps) {
		// The whole step is dropped when it overshoots a non-cyclic wheel, e.g. at index 3 of 5 a
		// step of 3 leaves the index at 3 rather than 4.
		setCurrentItem(mCurrentItemIdx + steps, true);
	}

	/** Lays the visible items out again: the current one in the middle, the others around it. */
	public void invalidateItemsLayout() {
		// Every call drops all children and asks the adapter for new ones with a null convertView,
		// so no row view is reused.
		removeAllViews();
		if (mViewAdapter == null) {
			return;
		}
		int itemCount = mViewAdapter.getItemsCount();
		int half = mVisibleItems / 2;
		for (int offset = -half; offset <= half; offset++) {
			int index = mCurrentItemIdx + offset;
			View view;
			if (itemCount > 0 && mIsCyclic) {
				// The double modulo keeps negative indexes in range, e.g. -1 with 5 items maps to
				// 4.
				index = ((index % itemCount) + itemCount) % itemCount;
				view = mViewAdapter.getItem(index, null, this);
			} else if (index >= 0 && index < itemCount) {
				view = mViewAdapter.getItem(index, null, this);
			} else {
				// On a non-cyclic wheel, rows before the first item or after the last take the
				// adapter's empty item.
				view = mViewAdapter.getEmptyItem(null, this);
			}
			if (view == null) {
				// A blank view stands in for a null so each offset keeps its slot and the middle
				// child stays the current item.
				view = new View(getContext());
			}
			// Only the middle row, offset 0, is marked selected.
			view.setSelected(offset == 0);
			addView(view);
		}
	}
}

/*
 * Wraps the caller's adapter in HeaderGridAdapter, which puts each header view into the first cell
 * of its own row and fills the rest of that row with invisible fillers as tall as the header.
 * Headers and column count are read at every adapter call, so adding a header later re-wraps the
 * same adapter and releases the old wrapper's observer. When not made scrollable and the parent
 * gives no exact height, onMeasure asks for a nearly unbounded AT_MOST height so that every row is
 * measured.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView whose header views take a whole row each (a header row fills numColumns positions, so the items
 * start at position headerCount * numColumns), and which, unless made scrollable, measures itself tall enough
 * to show every row (for grids inside a scrolling page).
 */
public class SSGGridView extends GridView {
	private ArrayList<View> mHeaderViews;
	/**
	 * getNumColumns can report AUTO_FIT (-1) before layout, so the requested count is kept as a
	 * fallback.
	 */
	private int mRequestedNumColumns;
	private boolean mScrollable;
	private ListAdapter mOriginalAdapter;

	public SSGGridView(Context context) {
		super(context);
	}

	public SSGGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SSGGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		mRequestedNumColumns = numColumns;
	}

	/**
	 * For example, getNumColumns -1 with 3 requested gives 3; with both at 0 or below it gives 1,
	 * so no division by zero can occur.
	 */
	private int columnCount() {
		int columns = getNumColumns();
		if (columns <= 0) {
			columns = mRequestedNumColumns;
		}
		return columns <= 0 ? 1 : columns;
	}

	public void addHeaderView(View view) {
		if (mHeaderViews == null) {
			mHeaderViews = new ArrayList<View>();
		}
		mHeaderViews.add(view);
		// Re-wrapping makes the new header take up positions at once.
		if (mOriginalAdapter != null) {
			setAdapter(mOriginalAdapter);
		}
	}

	public int getHeaderViewCount() {
		return mHeaderViews == null ? 0 : mHeaderViews.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mOriginalAdapter = adapter;
		// Unregistering stops the old wrapper from still forwarding the inner adapter's changes.
		if (getAdapter() instanceof HeaderGridAdapter) {
			((HeaderGridAdapter) getAdapter()).release();
		}
		// Without headers the caller's adapter is used as it is, with no wrapper.
		if (adapter != null && getHeaderViewCount() > 0) {
			super.setAdapter(new HeaderGridAdapter(adapter));
		} else {
			super.setAdapter(adapter);
		}
	}

	public void setScrollable(boolean scrollable) {
		mScrollable = scrollable;
		requestLayout();
	}

	public void setDataChanged(boolean changed) {
		if (changed) {
			invalidateViews();
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!mScrollable && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 size bits of a MeasureSpec
			// and lets GridView lay out all rows.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** Holds a header and stretches it over the whole width of the grid. */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The holder takes the grid's inner width, not a single column's width.
			int width = SSGGridView.this.getMeasuredWidth() - SSGGridView.this.getPaddingLeft()
					- SSGGridView.this.getPaddingRight();
			// Before the grid's first measure the width is 0, so the given spec is kept.
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** Fills the rest of a header row, as tall as the header beside it. */
	private static class FillerView extends View {
		private View mHeader;

		FillerView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Matching the header's height keeps the whole header row at the header's height.
			int height = mHeader == null ? 0 : mHeader.getMeasuredHeight();
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}

	private class HeaderGridAdapter extends BaseAdapter {
		private final ListAdapter mAdapter;
		private final DataSetObserver mObserver;

		HeaderGridAdapter(ListAdapter adapter) {
			mAdapter = adapter;
			mObserver = new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			};
			// Inner adapter changes are forwarded so the grid refreshes through the wrapper.
			adapter.registerDataSetObserver(mObserver);
		}

		private void release() {
			mAdapter.unregisterDataSetObserver(mObserver);
		}

		private int headerPositions() {
			// For example, 2 headers and 3 columns take positions 0 to 5, and item 0 sits at
			// position 6.
			return getHeaderViewCount() * columnCount();
		}

		@Override
		public int getCount() {
			return headerPositions() + mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			int headers = headerPositions();
			// Header cells have a null item, id -1 and are disabled, and item positions are
			// shifted back by the header positions.
			return position < headers ? null : mAdapter.getItem(position - headers);
		}

		@Override
		public long getItemId(int position) {
			int headers = headerPositions();
			return position < headers ? -1 : mAdapter.getItemId(position - headers);
		}

		@Override
		public boolean isEnabled(int position) {
			int headers = headerPositions();
			return position >= headers && mAdapter.isEnabled(position - headers);
		}

		@Override
		public boolean areAllItemsEnabled() {
			// False because the header cells are disabled.
			return false;
		}

		@Override
		public int getViewTypeCount() {
			// The inner types take 0 to count - 1 and the filler uses count + 1, so two extra
			// types keep that value in range.
			return mAdapter.getViewTypeCount() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			int headers = headerPositions();
			if (position < headers) {
				// Header holders are never recycled, so each header keeps one parent; fillers
				// recycle under their own type.
				return position % columnCount() == 0 ? IGNORE_ITEM_VIEW_TYPE : mAdapter.getViewTypeCount() + 1;
			}
			return mAdapter.getItemViewType(position - headers);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int headers = headerPositions();
			if (position < headers) {
				int columns = columnCount();
				// For example, with 3 columns position 4 selects header 1 and, not being column 0,
				// gets a filler.
				View header = mHeaderViews.get(position / columns);
				if (position % columns == 0) {
					// Reusing the existing holder avoids moving the header on every bind.
					if (header.getParent() instanceof FullWidthLayout) {
						return (View) header.getParent();
					}
					// A view can have only one parent, so the header is detached before it is
					// added to a new holder.
					if (header.getParent() instanceof ViewGroup) {
						((ViewGroup) header.getParent()).removeView(header);
					}
					FullWidthLayout holder = new FullWidthLayout(parent.getContext());
					holder.addView(header);
					return holder;
				}
				FillerView filler = convertView instanceof FillerView ? (FillerView) convertView
						: new FillerView(parent.getContext());
				// The filler follows the holder once it exists, since the holder is what is
				// measured at full width.
				filler.mHeader = header.getParent() instanceof View ? (View) header.getParent() : header;
				filler.setVisibility(View.INVISIBLE);
				return filler;
			}
			return mAdapter.getView(position - headers, convertView, parent);
		}
	}
}

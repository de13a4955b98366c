package com.minolio.android.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The vertical spinner wheel: dragging up or down moves the current item one row at a time. */
public class WheelVerticalView extends AbstractWheel {

	private float mLastY;

	public WheelVerticalView(Context context) {
		this(context, null);
	}

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	/** The height of one row: the middle item's, or the wheel's share when not measured yet. */
	protected int getItemDimension() {
		View child = getChildAt(getChildCount() / 2);
		if (child != null && child.getHeight() > 0) {
			return child.getHeight();
		}
		return Math.max(1, getHeight() / Math.max(1, mVisibleItems));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mViewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = event.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				int itemHeight = getItemDimension();
				int steps = (int) ((mLastY - event.getY()) / itemHeight);
				if (steps != 0) {
					mLastY -= steps * itemHeight;
					scrollItems(steps);
				}
				return true;
			default:
				return true;
		}
	}
}

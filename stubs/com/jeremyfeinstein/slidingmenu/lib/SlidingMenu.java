/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no served registry
 * has: a small side menu that lies behind the content and slides the content aside to show it.
 * Only the members the app calls are here.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private int mBehindOffset;
	private float mFadeDegree;
	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private boolean mMenuShowing;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mBehind.setVisibility(View.INVISIBLE);
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View getContent() {
		return mAbove.getChildCount() > 0 ? mAbove.getChildAt(0) : null;
	}

	public void setMenu(int res) {
		setMenu(LayoutInflater.from(getContext()).inflate(res, mBehind, false));
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View getMenu() {
		return mBehind.getChildCount() > 0 ? mBehind.getChildAt(0) : null;
	}

	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		View menu = getMenu();
		LayoutParams params = (LayoutParams) mBehind.getLayoutParams();
		if (mMode == LEFT) {
			params.rightMargin = offset;
			params.leftMargin = 0;
		} else {
			params.leftMargin = offset;
			params.rightMargin = 0;
		}
		mBehind.setLayoutParams(params);
		if (menu != null) menu.requestLayout();
	}

	public int getBehindOffset() {
		return mBehindOffset;
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void setMode(int mode) {
		mMode = mode;
		setBehindOffset(mBehindOffset);
	}

	public int getMode() {
		return mMode;
	}

	/**
	 * Only stored: this stub handles no touch or drag, so the menu opens only through showMenu or
	 * toggle, unlike the library, which lets the user swipe it open.
	 */
	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public int getTouchModeAbove() {
		return mTouchModeAbove;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		showMenu(true);
	}

	/**
	 * The animate flag is ignored and the content moves at once, whereas the library's SlidingMenu
	 * scrolls it smoothly when animate is true.
	 */
	public void showMenu(boolean animate) {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		int width = getWidth() - mBehindOffset;
		mAbove.setTranslationX(mMode == LEFT ? width : -width);
		mAbove.setAlpha(1.0f - mFadeDegree / 2);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		mMenuShowing = false;
		mAbove.setTranslationX(0);
		mAbove.setAlpha(1.0f);
		mBehind.setVisibility(View.INVISIBLE);
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (mMenuShowing) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}
}

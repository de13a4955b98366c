/*
 * Keeps a horizontal row of image views in step with a bound ViewPager. setViewPager registers
 * this view as the pager's page-change listener and builds the icons through notifyDataSetChanged.
 * After that, onPageSelected and setCurrentItem mark one child selected through select, and the
 * scroll callbacks are passed on to an optional listener. getIconCount and getIconIndex are the
 * hooks a subclass overrides to map pages to icons.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of icons, one for each page of a ViewPager whose adapter is an {@link IconPagerAdapter};
 * the icon of the current page is selected.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    protected ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedIndex;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so this listener is not added to it twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // A pager without an adapter is rejected because notifyDataSetChanged needs the adapter to
        // count and draw the icons.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /** The number of icons: one for each page. */
    protected int getIconCount(PagerAdapter adapter) {
        return adapter.getCount();
    }

    /** The icon that stands for that page. */
    protected int getIconIndex(int page) {
        return page;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // The pager's adapter must also implement IconPagerAdapter, or this cast throws
        // ClassCastException.
        IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
        int count = getIconCount(adapter);
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(iconAdapter.getIconResId(i));
            // The padding is in raw pixels, 4 on each side, not in dp.
            view.setPadding(4, 0, 4, 0);
            addView(view);
        }
        if (mSelectedIndex > count) {
            mSelectedIndex = count - 1;
        }
        // Selects again from the pager's current page, so the newly made children show the right
        // state.
        select(mViewPager.getCurrentItem());
        requestLayout();
    }

    public void refreshIndicator() {
        notifyDataSetChanged();
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // This jumps without a smooth scroll. select is also called here because onPageSelected
        // may not fire when the page does not change.
        mViewPager.setCurrentItem(item, false);
        select(item);
    }

    private void select(int page) {
        // With the base mapping, page 2 selects child 2, and an index past the last child selects
        // none.
        mSelectedIndex = getIconIndex(page);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mSelectedIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}

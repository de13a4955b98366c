package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** The banner and card pager: swiping can be turned off, and its pages made again. */
public class ViewPagerEX extends ViewPager {

    private boolean mSwipeEnabled = true;

    public ViewPagerEX(Context context) {
        super(context);
    }

    public ViewPagerEX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public void setPagingEnabled(boolean enabled) {
        setSwipeEnabled(enabled);
    }

    /** Makes the pages again from the adapter; when asked, shows the first one. */
    public void refreshPages(boolean toFirstPage) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (toFirstPage) {
            setCurrentItem(0, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mSwipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mSwipeEnabled && super.onTouchEvent(event);
    }
}

/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. While it is off, both touch
 * methods return false and never pass the event to ViewPager.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The wallet's tab pager: swiping between pages can be turned off. */
public class SSGViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public SSGViewPager(Context context) {
        super(context);
    }

    public SSGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit skips ViewPager's handling when swiping is disabled, so drags are
        // neither intercepted from children nor scrolled, though setCurrentItem still changes
        // pages.
        return mPagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mPagingEnabled && super.onTouchEvent(event);
    }
}

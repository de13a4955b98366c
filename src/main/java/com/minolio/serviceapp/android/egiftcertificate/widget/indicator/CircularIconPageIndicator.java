package com.minolio.serviceapp.android.egiftcertificate.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The indicator of a circular pager: the adapter repeats its pages three times (so the pager can
 * turn round either way), and the indicator shows one icon for each real page.
 */
public class CircularIconPageIndicator extends IconPageIndicator {

    private static final int REPEAT = 3;

    public CircularIconPageIndicator(Context context) {
        super(context);
    }

    public CircularIconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getIconCount(PagerAdapter adapter) {
        return adapter.getCount() / REPEAT;
    }

    @Override
    protected int getIconIndex(int page) {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return page;
        }
        int count = getIconCount(mViewPager.getAdapter());
        return count == 0 ? 0 : page % count;
    }
}

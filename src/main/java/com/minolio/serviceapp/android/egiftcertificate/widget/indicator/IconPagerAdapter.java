package com.minolio.serviceapp.android.egiftcertificate.widget.indicator;

/** A pager adapter that gives each page an indicator icon. */
public interface IconPagerAdapter {
    /** The drawable (a state list: selected or not) of the page's indicator icon. */
    int getIconResId(int index);

    int getCount();
}

/*
 * Adds the introduction pager fragment to a plain FragmentActivity's content view and steps
 * through its pages with the fragment's own buttons. Four presses of next from page 0 reach the
 * last page, 4, where next is hidden and start is shown. One press of the previous button goes
 * back to page 3.
 */
package com.minolio.serviceapp.android.egiftcertificate.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.minolio.serviceapp.android.egiftcertificate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service introduction's five pages (its last page is position 4); IntroServiceActivityTest follows the
 * start button to sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerFragmentTest {

    @Test
    public void fivePagesTurnBothWaysAndTheLastHidesNext() {
        // the permission it asks for is a hidden name (""): granted here as the user would
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePagerFragment intro = new ImagePagerFragment();
        // commitNow attaches the fragment and builds its view synchronously, so getView is not
        // null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, intro).commitNow();
        View page = intro.getView();
        ViewPager pager = page.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());

        // Starting from position 0, each press moves one page, so four presses land on position 4,
        // the last of the five.
        for (int i = 1; i <= 4; i++) page.findViewById(R.id.btn_next).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, page.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_start).getVisibility());
        // The previous button also works from the last page, moving from 4 back to 3.
        page.findViewById(R.id.btn_before).performClick();
        assertEquals(3, pager.getCurrentItem());
    }
}

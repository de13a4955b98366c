/*
 * Builds a three-row drag-sort list, lays it out at 480 x 800 px in a Robolectric activity and
 * records the positions its drop listener reports. A drag from row 1 released at a y above the
 * list's top must report a drop from 1 back to 1.
 */
package com.minolio.android.widget.dslv;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The card lists' drag-sort list: an item dropped where there is no item goes back to its place.
 */
@RunWith(RobolectricTestRunner.class)
public class DragSortListViewTest {

    @Test
    public void itemDroppedAboveTheListGoesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragSortListView list = new DragSortListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] {"Card A", "Card B", "Card C"}));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measuring and laying out first gives the rows on-screen bounds before the drag starts
        // and ends.
        list.layout(0, 0, 480, 800);
        // This array stays {0, 0} unless drop runs, so a listener that never fires fails the
        // assertion instead of passing.
        final int[] dropped = new int[2];
        list.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                dropped[0] = from;
                dropped[1] = to;
            }
        });

        list.startDrag(1);
        list.stopDrag(-20);

        assertArrayEquals(new int[] {1, 1}, dropped);
    }
}

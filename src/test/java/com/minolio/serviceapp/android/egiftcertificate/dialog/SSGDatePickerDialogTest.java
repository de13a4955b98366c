/*
 * Drives the app's wheel date picker. One test sets the day to the 31st and then the month to
 * February in a common year, and checks that the day wheel shrinks to 28 items and clamps the
 * selection. The other passes a string to setSelectedDate and checks which month and day items are
 * selected. The wheels are zero-based, so month item 1 is February and day item 27 is the 28th.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.minolio.android.widget.wheel.WheelVerticalView;
import com.minolio.serviceapp.android.egiftcertificate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SSGDatePickerDialogTest {

    @Test
    public void daysFollowTheChosenMonthAndConfirmCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSGDatePickerDialog dialog = new SSGDatePickerDialog(activity, (String) null);
        final boolean[] confirmed = {false};
        dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                confirmed[0] = which == DialogInterface.BUTTON_POSITIVE;
            }
        });
        dialog.show();

        WheelVerticalView year = (WheelVerticalView) dialog.findViewById(R.id.year);
        WheelVerticalView month = (WheelVerticalView) dialog.findViewById(R.id.month);
        WheelVerticalView day = (WheelVerticalView) dialog.findViewById(R.id.day);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // A year divisible by 4 is moved back one so that February has 28 days; for example, 2024
        // gives 2023 and 2023 stays 2023.
        int commonYear = thisYear % 4 == 0 ? thisYear - 1 : thisYear;
        // The test takes item 99 as the current year, so 99 minus (thisYear minus commonYear)
        // selects either this year or the year before.
        year.setCurrentItem(99 - (thisYear - commonYear));
        // Day item 30 is the 31st. It is set before the month so that the month change has to
        // clamp it.
        day.setCurrentItem(30);
        month.setCurrentItem(1); // February

        assertEquals(28, day.getViewAdapter().getItemsCount());
        // The 31st cannot exist in February, so the selection falls back to the last index, 27,
        // which is the 28th.
        assertEquals(27, day.getCurrentItem());

        ((Button) dialog.findViewById(R.id.dialog_button2)).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectedDateShowsItsMonthAndDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSGDatePickerDialog dialog = new SSGDatePickerDialog(activity, (String) null);
        dialog.show();

        // the date's separator is a hidden string, which runs as "", so each character is a part: year 1, March 4
        dialog.setSelectedDate("134");

        // The characters '3' and '4' become month item 2 (March) and day item 3 (the 4th), one
        // less than the numbers because the wheels start at 0.
        assertEquals(2, ((WheelVerticalView) dialog.findViewById(R.id.month)).getCurrentItem());
        assertEquals(3, ((WheelVerticalView) dialog.findViewById(R.id.day)).getCurrentItem());
    }
}

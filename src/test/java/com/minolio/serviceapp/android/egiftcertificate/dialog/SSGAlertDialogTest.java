/*
 * Exercises the app's alert dialog through its Builder on a bare activity. One test checks that a
 * highlighted message gets exactly one colour span over the highlighted text, and that the
 * positive button passes its id to the listener and closes the dialog. The other checks that
 * setAlwaysShow(true) keeps the dialog open after a button press.
 */
package com.minolio.serviceapp.android.egiftcertificate.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SSGAlertDialogTest {

    @Test
    public void highlightedMessageAndButtonsAsTheCallersBuildThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener write the button id back, since a
        // captured local must be effectively final.
        final int[] clicked = {0};
        SSGAlertDialog dialog = new SSGAlertDialog.Builder(activity)
                .setHighlightedMessage("3 tries left", "3", 0xffff0000)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                })
                .create();
        dialog.show();

        Spanned message = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
        ForegroundColorSpan[] spans = message.getSpans(0, message.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The highlight "3" sits at index 0 of "3 tries left", so the span runs from 0 to 1 (end
        // exclusive) and covers just that character.
        assertEquals(0, message.getSpanStart(spans[0]));
        assertEquals(1, message.getSpanEnd(spans[0]));

        dialog.getButton(SSGAlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        // Without setAlwaysShow the click closes the dialog, which is the opposite of what the
        // second test expects.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alwaysShownDialogStaysAfterItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSGAlertDialog dialog = new SSGAlertDialog.Builder(activity).setMessage("m")
                .setPositiveButton("Ok", null).setAlwaysShow(true).create();
        dialog.show();

        dialog.getButton(SSGAlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
    }
}

package com.minolio.serviceapp.android.egiftcertificate.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push opened while the app is not running: the dialog shows its text and its confirm starts the app. */
@RunWith(RobolectricTestRunner.class)
public class PushDialogTest {

    @Test
    public void pushShowsItsTextAndConfirmStartsTheAppAtTheSplash() {
        // the push's extras are read under hidden names ("" at run time)
        Intent push = new Intent().putExtra("", "Your gift has arrived");
        PushDialog dialog = Robolectric.buildActivity(PushDialog.class, push).setup().get();
        assertEquals("Your gift has arrived", ((TextView) dialog.findViewById(R.id.dialog_view_text)).getText().toString());

        dialog.findViewById(R.id.dialog_button2).performClick();

        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(dialog.isFinishing());
    }
}

package com.minolio.serviceapp.android.egiftcertificate;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The developer test screen opens the payment order page in a plain FragmentActivity; the page's card list
 * takes its context for an SSGActivity, so the screen stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void orderPageStopsWhereItsCardListWantsAnSsgActivity() {
        try {
            Robolectric.buildActivity(TestActivity.class).setup();
            fail("order page opened");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            assertTrue(cause.toString(), cause instanceof ClassCastException);
            assertTrue(cause.getMessage(), cause.getMessage().contains(SSGActivity.class.getName()));
        }
    }
}

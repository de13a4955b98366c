/*
 * Checks that onNFilter with 100, an identifier that matches no keypad type, starts no activity
 * and throws nothing, even with a valid server public key set.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.melvivio.NSafer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NFilterTest {

    @Test
    public void anIdentifierThatIsNoKeypadOpensNothingAndDoesNotCrash() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NSafer server = new NSafer();
        NFilter nFilter = new NFilter(host);
        nFilter.setPublicKey(server.Base64Encode(server.GenerateKeypair()[0]));
        nFilter.onNFilter(null, 100L, 6, "desc", "field", 7);
        // getNextStartedActivityForResult returns null when nothing was started for a result.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }
}

package com.minolio.serviceapp.android.egiftcertificate.rfcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.wallet.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The RF card list (RfCardActivity's first page): its views are laid out, then it asks for the NFC
 * service by a hidden name (""), gets none, and stops before asking for the cards.
 */
@RunWith(RobolectricTestRunner.class)
public class RfCardListFragmentTest {

    @Test
    public void opensUpToTheHiddenNfcServiceName() {
        RfCardListFragment fragment = new RfCardListFragment();
        try {
            PageHost.host(fragment, null);
            fail("the NFC service is asked for by a hidden name");
        } catch (NullPointerException e) {
            assertEquals("checkNfcEnabled", e.getStackTrace()[0].getMethodName());
        }
        assertNotNull(fragment.getView().findViewById(R.id.btn_bottom));
    }

    @Test
    public void tagReadByForegroundDispatchComesWithTheDeliveredIntent() throws Exception {
        // RfCardActivity stops in LockFragmentActivity.onCreate at a hidden class name; the NFC set-up that
        // the card edit page asks of it on resume runs on the attached activity
        RfCardActivity activity = Robolectric.buildActivity(RfCardActivity.class).get();
        activity.setupNfc();

        // the platform puts the tag it read into the dispatch intent (the key the activity reads is hidden, "")
        Tag tag = Tag.createMockTag(new byte[]{0x12, 0x34, 0x56, 0x78}, new int[0], new Bundle[0], 0L);
        activity.mPendingIntent.send(activity, 0, new Intent().putExtra("", tag));
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        Tag read = delivered.getParcelableExtra("");
        assertNotNull("no tag in the delivered intent", read);
        assertArrayEquals(tag.getId(), read.getId());
    }
}

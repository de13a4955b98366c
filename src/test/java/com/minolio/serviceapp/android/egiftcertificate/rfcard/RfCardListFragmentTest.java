package com.minolio.serviceapp.android.egiftcertificate.rfcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.wallet.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

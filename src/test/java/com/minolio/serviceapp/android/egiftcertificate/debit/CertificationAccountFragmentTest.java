/*
 * Checks that the debit account certification page can be hosted and then removed without
 * throwing. The HTTP helper is pointed at a local API server through a system property, the page
 * is hosted with no arguments (so it has no expiry date), and its removal is committed at once.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import static org.junit.Assert.assertFalse;

import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.payment.FragmentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The debit account certification page (DebitManageActivity's page, hosted: the activity stops in LockFragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class CertificationAccountFragmentTest {

    @Test
    public void pageWithoutAnExpiryDateClosesWithoutACrash() {
        System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
        CertificationAccountFragment page = new CertificationAccountFragment();
        FragmentHost host = FragmentHost.host(page, null);

        // commitNow runs the removal synchronously, so isAdded can be checked on the next line
        // without idling the looper.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertFalse(page.isAdded());
    }
}

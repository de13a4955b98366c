/*
 * Opens the web detail activity with a URL extra and uses Robolectric's WebView shadow to check
 * that exactly that URL was loaded, that JavaScript is enabled and that a script interface is
 * registered. It then checks that the back button finishes the activity.
 */
package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.minolio.serviceapp.android.egiftcertificate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BreakdownDetailTest {

    @Test
    public void opensThePageItIsGivenWithItsScriptBridgeAndClosesFromTheBackButton() {
        // as NFCFragment, FacePayFragment and the payment screens open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BreakdownDetail.class);
        // The shadow records the loaded URL without fetching it, so only the string itself
        // matters.
        intent.putExtra(BreakdownDetail.INTENT_PARAM_URL, "https://www.mobilepay.example/mobile/his/myPayHisList");
        BreakdownDetail detail = Robolectric.buildActivity(BreakdownDetail.class, intent).setup().get();

        WebView webView = detail.findViewById(R.id.webView);
        assertEquals("https://www.mobilepay.example/mobile/his/myPayHisList", shadowOf(webView).getLastLoadedUrl());
        // The web pages can call the registered interface only when JavaScript is enabled, so both
        // are checked.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // the bridge is registered under the hidden object name, which runs as the empty string
        assertNotNull(shadowOf(webView).getJavascriptInterface(""));

        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
    }
}

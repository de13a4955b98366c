package com.minolio.serviceapp.android.egiftcertificate.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.minolio.serviceapp.android.egiftcertificate.LockFragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service introduction as the splash opens it on the first run. The activity stops in
 * LockFragmentActivity.onCreate, which looks a class up by a hidden name (""); its pager fragment is
 * hosted here and leads to sign-up, whose action is a hidden string too.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroServiceActivityTest {

    @Test
    public void introductionStopsAtTheHiddenClassLookupAndItsPagerLeadsToSignUp() {
        try {
            // the splash's extra (a hidden name, "" at run time) keeps the introduction open
            Robolectric.buildActivity(IntroServiceActivity.class, new Intent().putExtra("", true)).create();
            fail("the introduction opened past the hidden class lookup");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            assertEquals(LockFragmentActivity.class.getName(), e.getStackTrace()[2].getClassName());
        }

        // the permission the pager asks for has a hidden name as well
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.layout_container);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(R.id.layout_container, new ImagePagerFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = host.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        host.findViewById(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, host.findViewById(R.id.btn_start).getVisibility());

        host.findViewById(R.id.btn_start).performClick();
        Intent signUp = shadowOf(host).getNextStartedActivity();
        assertEquals(host.getPackageName(), signUp.getPackage());
        assertEquals(0x111, signUp.getIntExtra("", 0));
        assertTrue(host.isFinishing());
    }
}

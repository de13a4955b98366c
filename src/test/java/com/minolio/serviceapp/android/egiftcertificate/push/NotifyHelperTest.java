package com.minolio.serviceapp.android.egiftcertificate.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message as the push service hands it over: its message and data objects and its keys are read
 * under hidden names ("" at run time), then the check whether the app is in front looks a class up by a
 * hidden name, where the push stops before a notification or the push dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {

    @Test
    public void pushMessageIsReadUpToTheHiddenForegroundCheck() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            NotifyHelper.handlePushMessage(app, "{\"\":{\"\":\"\"}}", app.getPackageName());
            fail("the push went past the hidden class lookup");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ClassNotFoundException);
            StackTraceElement stop = e.getStackTrace()[2];
            assertEquals(NotifyHelper.class.getName() + ".isAppInForeground", stop.getClassName() + "." + stop.getMethodName());
        }
    }
}

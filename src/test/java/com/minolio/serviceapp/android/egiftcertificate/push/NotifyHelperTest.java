package com.minolio.serviceapp.android.egiftcertificate.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minolio.serviceapp.android.egiftcertificate.push.thread.HttpGetStringThread;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /** The push's extra-data address answers with an empty body: the handler hears of the failure (what 1). */
    @Test
    public void emptyExtraDataAnswerReachesTheHandlerAsFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> { exchange.sendResponseHeaders(200, -1); exchange.close(); });
        server.start();
        List<Integer> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
            }
        };
        new HttpGetStringThread(handler, "http://127.0.0.1:" + server.getAddress().getPort() + "/").run();
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        server.stop(0);
        assertEquals(Collections.singletonList(1), received);
    }
}

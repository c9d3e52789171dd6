package com.dalsalio.hospital.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.HospitalServer;

import com.dalsalio.zsyybz.util.ImageLoader2;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Runs the app against the replacement server, started on a free port and named by the
 * "hospital.server" setting.
 */
public abstract class ServerTestBase {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Pictures live on outside hosts that no test may reach.
        ImageLoader2.stopLoader();
        server = HospitalServer.start(0);
        System.setProperty("hospital.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("hospital.server");
    }

    /** Lets the main looper run, as the clock goes, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits for the screen that the activity starts, checks its class and brings it up. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }
}

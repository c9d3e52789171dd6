package com.dalsalio.hospital.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.HospitalServer;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.ImageLoader2;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
        // Each test's requests run on a thread of its own, so one left over from an earlier test
        // can't hold them up.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        server = HospitalServer.start(0);
        // Must be set before any screen is built, since the app finds its server by this setting.
        System.setProperty("hospital.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // The setting is cleared so a later test can't reach this stopped server's port.
        server.stop(0);
        System.clearProperty("hospital.server");
    }

    /** Lets the main looper run, as the clock goes, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any sleep, so one that already holds returns at once;
        // 1000 rounds of 10 ms make the 10 s limit.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            // The real sleep lets the request thread work; idling the looper then runs what it
            // posted and any delayed messages now due.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits for the screen that the activity starts, checks its class and brings it up. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        // An array because the lambda can't assign a local.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Class names are compared before the screen is built, so a wrong screen fails here rather
        // than on a cast.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The app from its start to the home screen. */
    protected static IndexActivity home() throws InterruptedException {
        return next(Robolectric.buildActivity(StartupActivity.class).setup().get(), IndexActivity.class);
    }

    /** From the app's start, the menu of 市第一人民医院. */
    protected static HomepageActivityGrid hospitalMenu() throws InterruptedException {
        return menu(home(), "市第一人民医院");
    }

    /** Waits for the hospital on the home screen's grid and opens its menu. */
    protected static HomepageActivityGrid menu(IndexActivity index, String name) throws InterruptedException {
        GridView grid = index.findViewById(R.id.gridview);
        int[] at = { -1 };
        waitFor(() -> {
            // Only laid-out cells are searched, so the hospital has to be on screen.
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView text = grid.getChildAt(i).findViewById(R.id.text_name);
                if (text != null && name.contentEquals(text.getText())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        grid.performItemClick(grid.getChildAt(at[0]), at[0], 0);
        return next(index, HomepageActivityGrid.class);
    }

    /** Logs the first patient of patients.json in on the login screen, which then closes. */
    protected static void logIn(LoginActivity login) throws InterruptedException {
        // Must match the first patient of patients.json.
        login.usernameEdit.setText("110101199001011234");
        login.passwordEdit.setText("123456");
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
    }

    /** Waits for the dialog with this message and returns it. */
    protected static AlertDialog dialog(String message) throws InterruptedException {
        // Only the latest dialog counts; an earlier one with this message won't satisfy the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message.contentEquals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Pulls the list down from its top and lets go. */
    protected static void pull(View list) {
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } }) {
            // All three events share one time, at x 10; the finger goes from y 0 to 600.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 10, step[1], 0));
        }
    }

    /** Scrolls a list to its end, where the next page loads. */
    protected static void scrollToEnd(ListView list) {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        // At least one, so an unlaid list still reports a visible item; with 10 items and 4 shown
        // the first visible is 6 and 6 + 4 reaches the end.
        int visible = Math.max(1, list.getChildCount());
        listener.onScroll(list, list.getCount() - visible, visible, list.getCount());
        // The idle state follows the scroll so that a listener acting on either call loads the
        // next page.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

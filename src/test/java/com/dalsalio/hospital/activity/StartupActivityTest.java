/*
 * Robolectric tests of app start: the application starts NoticeService, and StartupActivity checks
 * the server version and then starts IndexActivity. The cases are no update, a declined update, a
 * cancelled check that never gets an answer, and no network.
 */
package com.dalsalio.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.service.NoticeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The start: RCApplication, the splash with its update check, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest extends ServerTestBase {

    @Test
    public void launcherChecksForUpdatesThenOpensTheHome() throws Exception {
        // The application started the service before any activity exists, so the application's
        // started services hold it.
        assertEquals(NoticeService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();

        next(startup, IndexActivity.class);
        // The splash finishes itself once the home has been started.
        assertTrue(startup.isFinishing());
    }

    @Test
    public void newerVersionOnTheServerPromptsForTheUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An installed versionCode of 0 makes the server's version newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();

        // The progress dialog shows while the check runs, so the wait lasts until the latest
        // dialog is something else.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新到最新版本", shadowOf(dialog).getMessage().toString().substring(0, 7));
        // The negative button declines the update and leads on to the home.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        next(startup, IndexActivity.class);
    }

    @Test
    public void cancellingAnUnansweredUpdateCheckGoesHome() throws Exception {
        // The network takes the request and never answers.
        ShadowPausedAsyncTask.overrideExecutor(request -> { });
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // Cancelling the progress dialog of the unanswered check is enough to move on to the home.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        next(startup, IndexActivity.class);
    }

    @Test
    public void withoutNetworkItSaysSoAndGoesHome() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as no network, and a toast with the no_network string is
        // expected.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();

        assertEquals(startup.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        next(startup, IndexActivity.class);
    }
}

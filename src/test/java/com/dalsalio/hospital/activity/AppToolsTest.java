/*
 * Robolectric tests that drive the tools screens against the server set up by ServerTestBase. They
 * cover the update check, cache clearing, the QR code page, help, app recommendations and the
 * global hospital and doctor search. Each test opens a screen and clicks the views a user would.
 * It waits for the request's progress dialog to close, then checks dialogs, toasts, list contents
 * and the screen started next. The helpers next, waitFor, dialog and logIn are inherited from
 * ServerTestBase.
 */
package com.dalsalio.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 36-38: the app tools, the app recommendations and the global search. */
@RunWith(RobolectricTestRunner.class)
public class AppToolsTest extends ServerTestBase {

    /**
     * The personal centre is reached as a user reaches it: linear3 on the home screen starts
     * MyServiceActivity.
     */
    private MyServiceActivity personalCentre() throws Exception {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.linear3).performClick();
        return next(home, MyServiceActivity.class);
    }

    private static void waitForReply() throws Exception {
        // The latest dialog is taken to be the request's progress dialog. This must be called
        // after the click that sends the request, or it waits on an older dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void appToolsCheckTheVersionClearTheCacheAndShowTheQrCode() throws Exception {
        MyServiceActivity centre = personalCentre();
        centre.findViewById(R.id.check_lay).performClick();
        waitForReply();
        // Up to date: nothing is downloaded and nothing is asked.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        centre.findViewById(R.id.clear_lay).performClick();
        // Clearing the cache answers with a toast only; no screen is started.
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        centre.findViewById(R.id.code_lay).performClick();
        ShowImageActivity code = next(centre, ShowImageActivity.class);
        // The QR code page counts as shown once grid_image holds a drawable.
        assertNotNull(((ImageView) code.findViewById(R.id.grid_image)).getDrawable());

        centre.findViewById(R.id.linear4).performClick();
        MoreActivity more = next(centre, MoreActivity.class);
        more.findViewById(R.id.help_lay).performClick();
        next(more, HelpActivity.class);
    }

    @Test
    public void aNewerVersionIsDownloadedAndRefusedByThePackageCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A versionCode of 0 for the installed package makes the server's version the newer one,
        // so the check goes on to download it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MyServiceActivity centre = personalCentre();
        centre.findViewById(R.id.check_lay).performClick();

        // The server's package is a placeholder that the app's own signature check refuses.
        dialog("系统升级失败");
    }

    @Test
    public void recommendationsAreAskedForWithoutAnError() throws Exception {
        // setup() takes the activity through create, start and resume, which sends the
        // recommendations request.
        Robolectric.buildActivity(RecommendActivity.class).setup();
        waitForReply();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void globalSearchFindsAHospitalAndADoctorAndOpensThem() throws Exception {
        ActivityController<SearchDepAndDocActivity> screen = Robolectric.buildActivity(SearchDepAndDocActivity.class).setup();
        SearchDepAndDocActivity search = screen.get();
        waitForReply();
        // Opens the search-type picker, which is itself an activity started by the search screen.
        search.findViewById(R.id.ll_select_search).performClick();
        SearchTopLeftDialog picker = next(search, SearchTopLeftDialog.class);
        picker.findViewById(R.id.ll_hospital).performClick();
        // The picker closes over the search screen, which comes to the front again.
        screen.pause().resume();
        assertEquals("医院", ((TextView) search.findViewById(R.id.tv_search_type)).getText().toString());

        ((TextView) search.findViewById(R.id.search_input)).setText("没有这家医院");
        search.findViewById(R.id.search_click).performClick();
        waitForReply();
        ListView results = search.getListView();
        // A name no hospital has gives an empty result list, not an error.
        assertEquals(0, results.getAdapter().getCount());

        ((TextView) search.findViewById(R.id.search_input)).setText("中医");
        search.findViewById(R.id.search_click).performClick();
        waitForReply();
        assertTrue(results.getAdapter().getCount() > 0);
        // Clicks the first result; its hospitalName extra must name the hospital that matched 中医.
        shadowOf(results).performItemClick(0);
        HospitalDetailActivity detail = next(search, HospitalDetailActivity.class);
        assertEquals("市中医医院", detail.getIntent().getStringExtra("hospitalName"));

        // The same search screen and the same results list are reused for the doctor search.
        search.findViewById(R.id.ll_select_search).performClick();
        next(search, SearchTopLeftDialog.class).findViewById(R.id.ll_doctor).performClick();
        screen.pause().resume();
        ((TextView) search.findViewById(R.id.search_input)).setText("陈国医");
        search.findViewById(R.id.search_click).performClick();
        waitForReply();
        // The doctor hit opens DoctorSchemeAndMemo, whose hospitalId extra the next line checks.
        shadowOf(results).performItemClick(0);
        // The doctor's page asks for his schedule at his own hospital.
        assertEquals("2", next(search, DoctorSchemeAndMemo.class).getIntent().getStringExtra("hospitalId"));
    }
}

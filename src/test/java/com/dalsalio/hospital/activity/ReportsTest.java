/*
 * Drives the report screens of the app through Robolectric against the local server that
 * ServerTestBase starts for each test. Each test begins at the app's start, either logged out
 * through hospitalMenu or logged in through loggedInMenu, and clicks its way forward. The
 * inherited next() waits for the screen that was started, checks its class and builds it. The
 * tests then wait for the loaded content and assert on what it shows. The scan test also feeds a
 * synthetic camera frame to the capture screen and hands its result back to the lookup screen by
 * hand.
 */
package com.dalsalio.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** Reports (jobs 19-21): lab and imaging reports found by number or scanned code, my reports, physical-exam reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabActivityShadow.class)
public class ReportsTest extends ServerTestBase {

    @Test
    public void aReportIsFoundByNameAndNumberWithoutLoggingIn() throws Exception {
        ReportActivity report = reportLookup();
        report.nameEdit.setText("张三");
        report.checkIdEdit.setText("1201001");
        // btn_check searches lab reports by the entered name and number.
        report.findViewById(R.id.btn_check).performClick();
        CheckReportActivity lab = next(report, CheckReportActivity.class);
        assertEquals("张三", text(lab, R.id.tv_name));
        assertEquals("血常规", text(lab, R.id.tv_check_project));
        // The report's head rows, then its three items.
        assertEquals(2 + 3, ((ListView) lab.findViewById(R.id.ll_list)).getAdapter().getCount());

        report.checkIdEdit.setText("P1202001");
        // The name field still holds 张三, so only the number and the button change for the imaging
        // search.
        report.findViewById(R.id.btn_inspect).performClick();
        InspectReportActivity imaging = next(report, InspectReportActivity.class);
        assertEquals("胸部CT平扫未见明显异常。", text(imaging, R.id.tv_report_diagnose));
    }

    @Test
    public void aNameOtherThanTheReportsOpensNothing() throws Exception {
        ReportActivity report = reportLookup();
        report.nameEdit.setText("李四");
        report.checkIdEdit.setText("P1202001");
        report.findViewById(R.id.btn_inspect).performClick();
        dialog("没有查询到相应的报告");
        // P1202001 is the number found in the first test, so the lookup fails here only because of
        // the name.
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void anUnknownReportNumberOpensNothing() throws Exception {
        ReportActivity report = reportLookup();
        report.nameEdit.setText("张三");
        report.checkIdEdit.setText("1209999");
        report.findViewById(R.id.btn_check).performClick();
        dialog("没有查询到相应的报告");
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void aScannedSampleWithSeveralReportsListsThemToChooseFrom() throws Exception {
        ReportActivity report = reportLookup();
        report.findViewById(R.id.btn_qc).performClick();
        Intent scan = shadowOf(report).getNextStartedActivity();
        // Builds the scanner from the intent that the report screen started, because Robolectric
        // only records that intent and does not launch the scanner.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Relies on the preview SurfaceView being the first child of the scanner's content view.
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder never creates a surface itself, so firing surfaceCreated by hand runs
        // the screen's surface-ready code before its camera field is read.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Reads the private field "camera" by reflection, so renaming that field breaks this test.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // The frame matches the camera's preview size, so the decoder reads a QR code of "800001".
        shadowOf(camera).invokePreviewCallback(frame("800001", camera.getParameters().getPreviewSize()));
        waitFor(capture::isFinishing);
        // Robolectric does not route results between activities that were built separately, so the
        // scanner's result intent is delivered to the report screen here.
        shadowOf(report).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        BarcodeCheckActivity list = next(report, BarcodeCheckActivity.class);
        ListView rows = list.findViewById(R.id.ll_list);
        // The list's pull header and the sample's two reports.
        assertEquals(1 + 2, rows.getCount());
        // Position 0 is the pull header, so position 2 is the sample's second report.
        View second = rows.getAdapter().getView(2, null, rows);
        assertEquals("血脂四项", ((TextView) second.findViewById(R.id.tv_check_title)).getText().toString());
        rows.performItemClick(second, 2, 0);
        CheckReportActivity lab = next(list, CheckReportActivity.class);
        // The row titled 血脂四项 opens report 1201002.
        assertEquals("1201002", text(lab, R.id.tv_report_id));
    }

    @Test
    public void myReportsListTheLoggedInPatientsReportsAndOpenThem() throws Exception {
        HomepageActivityGrid menu = loggedInMenu();
        menu.findViewById(R.id.lay_jybg).performClick();
        CheckActivity mine = next(menu, CheckActivity.class);
        ListView rows = mine.findViewById(R.id.ll_list);
        // Waits for the first page of 10 reports and for more than two rows to be laid out, so
        // that getChildAt(2) below exists.
        waitFor(() -> mine.reportAdapter.getCount() == 10 && rows.getChildCount() > 2);
        scrollToEnd(rows);
        // scrollToEnd reports the last row as visible and the list as idle, which loads the next
        // page. Here that page adds one report, giving 10 + 1.
        waitFor(() -> mine.reportAdapter.getCount() == 11);
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        InspectReportActivity imaging = next(mine, InspectReportActivity.class);
        assertEquals("腹部彩超", text(imaging, R.id.tv_check_project));

        // From the personal list, btn_more leads to the lookup by name and number.
        mine.findViewById(R.id.btn_more).performClick();
        next(mine, ReportActivity.class);
    }

    @Test
    public void physicalExamReportsShowTheSummaryImagingAndLabPages() throws Exception {
        HomepageActivityGrid menu = loggedInMenu();
        menu.findViewById(R.id.lay_tjbg).performClick();
        BodyCheckActivity checks = next(menu, BodyCheckActivity.class);
        waitFor(() -> checks.adapter.getCount() == 10);
        scrollToEnd(checks.listView);
        waitFor(() -> checks.adapter.getCount() == 11);
        // Position 1 opens the exam report whose number, T1101001, is checked below.
        checks.listView.performItemClick(null, 1, 0);
        BodyReportActivity body = next(checks, BodyReportActivity.class);
        // The report page fills in asynchronously, so the test waits for its number rather than
        // asserting at once.
        waitFor(() -> "T1101001".contentEquals(((TextView) body.reportPage.findViewById(R.id.tv_report_id)).getText()));
        assertEquals("血压偏高；轻度脂肪肝。", ((TextView) body.reportPage.findViewById(R.id.tv_summary)).getText().toString());

        // textView2 switches to the imaging page, which lists two entries.
        body.findViewById(R.id.textView2).performClick();
        waitFor(() -> ((ViewGroup) body.pacsPage.findViewById(R.id.ll_pacs_infos)).getChildCount() == 2);

        // textView3 switches to the lab page, whose expandable list has one group.
        body.findViewById(R.id.textView3).performClick();
        waitFor(() -> body.groupTitles.size() == 1);
        body.expandableList.performItemClick(null, 0, 0);
        // Builds the group's child row straight from the adapter, instead of looking for it among
        // the list's laid-out children.
        View group = body.adapter.getChildView(0, 0, true, null, body.expandableList);
        ViewGroup items = group.findViewById(R.id.ll_items);
        assertEquals(2, items.getChildCount());
        assertEquals("白细胞计数", ((TextView) items.getChildAt(0).findViewById(R.id.iv_project)).getText().toString());
    }

    @Test
    public void aPhysicalExamReportIsFoundByNumberWithoutLoggingIn() throws Exception {
        // Logged out, the exam-report cell opens number entry, where the logged-in test at 124 got
        // the list.
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_tjbg).performClick();
        BodyCheckInputActivity input = next(menu, BodyCheckInputActivity.class);
        input.checkIdInput.setText("T1102001");
        input.findViewById(R.id.btn_check).performClick();
        BodyReportActivity body = next(input, BodyReportActivity.class);
        waitFor(() -> "未见明显异常。".contentEquals(((TextView) body.reportPage.findViewById(R.id.tv_summary)).getText()));
    }

    /** From the app's start, logged out, the first hospital's report cell. */
    private static ReportActivity reportLookup() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_jybg).performClick();
        return next(menu, ReportActivity.class);
    }

    /** From the app's start, the first hospital's menu, and the patient logs in. */
    private static HomepageActivityGrid loggedInMenu() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        // The login screen is built on its own; logIn waits for it to finish, and the menu built
        // earlier is returned.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        return menu;
    }

    /** A camera preview frame (NV21: luminance, then chroma) that shows a QR code of the text. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        // NV21 holds width×height luminance bytes, then half as many chroma bytes. For example,
        // 640×480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 makes the chroma neutral, and every luminance byte is overwritten below.
        Arrays.fill(frame, (byte) 128);
        // The code is drawn square, fitted to the shorter side (480 for 640×480), at the top-left
        // corner.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A set module of the BitMatrix becomes black (0), and everything else, including
                // the area beside the code, becomes white ((byte) 255).
                frame[y * size.width + x] = x < side && y < side && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}

/*
 * Robolectric tests that book a clinic number and follow it into the records, the rating, the
 * cancelling and the favourite doctors. The screens are driven through `ActivityController`s that
 * stand in for the back stack. `open` waits for the screen that the front one starts, checks its
 * class, pauses the front one and builds the new one. `close` waits for the front one to finish,
 * hands its result to the one below, destroys it and resumes the one below. The server runs in
 * this JVM, so `captcha()` reads the code it stored for the chosen number from `backend.State`.
 * `book` uses the same `SoapHelper` calls as the booking screens to fill clinics before a screen
 * opens.
 */
package com.dalsalio.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.SoapHelper;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a number, from a hospital's menu to the records, the rating and the favourite doctors (jobs 6-11, 33). */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends ServerTestBase {

    @Test
    public void bookingFromTheHospitalMenuLogsInOnTheWayAndEndsInTheRecords() throws Exception {
        HomepageActivityGrid grid = menu(Robolectric.buildActivity(IndexActivity.class).setup().get(), "市第一人民医院");
        grid.findViewById(R.id.lay_yygh).performClick();
        ActivityController<SelectDepartmentActivity> depart = open(grid, SelectDepartmentActivity.class);
        waitFor(() -> depart.get().rightAdapter.getCount() > 0);
        ((ListView) depart.get().findViewById(R.id.list2)).performItemClick(null, 0, 0);
        ActivityController<SelectDoctorActivity> doctors = open(depart, SelectDoctorActivity.class);
        ActivityController<DoctorSchemeAndMemo> scheme = openDoctor(doctors, "张明");

        // A schedule page without login goes through the login and comes back.
        scheme.get().viewPager.setCurrentItem(1);
        ActivityController<LoginActivity> login = open(scheme, LoginActivity.class);
        logIn(login.get());
        // The schedule gets the login's result and is resumed, now logged in.
        close(login, scheme);
        // The number is read before booking, so the success screen and the rebooking can be
        // compared against it.
        String number = firstNumber(scheme.get());
        ActivityController<ConfirmOrderActivity> confirm = pickNumber(scheme);

        // The booking is only accepted with the code the server made for this number.
        typeCaptcha(confirm.get());
        confirm.get().findViewById(R.id.submit_btn).performClick();
        ActivityController<RegistSuccessActivity> success = open(confirm, RegistSuccessActivity.class);
        // The success screen's time line ends with the booked number.
        assertTrue(((TextView) success.get().findViewById(R.id.et_silk_time)).getText().toString().endsWith(number));
        // The records button closes screens one by one; each `close` hands the result down until
        // the department list starts the records.
        success.get().findViewById(R.id.regist_record).performClick();
        close(success, confirm);
        close(confirm, scheme);
        close(scheme, doctors);
        close(doctors, depart);
        OrderRecordActivity records = next(depart.get(), OrderRecordActivity.class);
        waitFor(() -> records.adapter.getCount() > 0);
        assertEquals("待就诊", ((TextView) row(records, 0).findViewById(R.id.tv_regist_real_fee)).getText().toString());

        // Cancelled, the number is offered again.
        row(records, 0).findViewById(R.id.cancel_btn).performClick();
        // The first dialog asks for confirmation, and then the server's answer is confirmed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog("取消预约成功").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list reloads after the cancel, so the wait is for the refreshed row to show the
        // cancelled state.
        waitFor(() -> records.adapter.getCount() > 0 && "已退号".equals(
                ((TextView) row(records, 0).findViewById(R.id.tv_regist_real_fee)).getText().toString()));
        row(records, 0).findViewById(R.id.regist_btn).performClick();
        // Rebooking from the cancelled row opens the schedule, and its first free number is the
        // one just released.
        assertEquals(number, firstNumber(open(records, DoctorSchemeAndMemo.class).get()));
    }

    @Test
    public void theBookingNoticesAndTheSearchesLeadToADoctor() throws Exception {
        // The list-style menu reads the hospital from this pref.
        AppPrefs.writeString("hospitalId", "1");
        HomepageActivityList menu = Robolectric.buildActivity(HomepageActivityList.class).setup().get();
        // The startup data arrives asynchronously and the menu needs it before the booking row
        // works.
        waitFor(() -> AppDataStore.readStartup() != null);
        menu.findViewById(R.id.yygh_lay).performClick();
        YuYueGuaHaoActivity notice = next(menu, YuYueGuaHaoActivity.class);
        String page = shadowOf((WebView) notice.findViewById(R.id.yywxts_web)).getLastLoadedUrl();
        // The file named by the last segment of the loaded URL is opened from the assets; a
        // missing page throws and fails the test.
        notice.getAssets().open(page.substring(page.lastIndexOf('/') + 1)).close();
        notice.findViewById(R.id.btn_yuyue).performClick();
        SelectDepartmentActivity depart = next(notice, SelectDepartmentActivity.class);
        waitFor(() -> depart.rightAdapter.getCount() > 0);
        depart.findViewById(R.id.btn_more2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_check_hospital).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_info)).getText().toString()
                .startsWith("请按预约时间"));
        // `moreButton` is a field of the screen, and here it opens the department search.
        depart.moreButton.performClick();
        SearchDepartActivity searchDepart = next(depart, SearchDepartActivity.class);
        searchDepart.searchInput.setText("消");
        ListView departs = searchDepart.findViewById(R.id.list);
        // Typing narrows the list, so the first row is the only department matching "消".
        assertEquals("消化内科", ((TextView) departs.getAdapter().getView(0, null, departs).findViewById(R.id.text_name)).getText().toString());
        departs.performItemClick(null, 0, 0);
        SelectDoctorActivity doctors = next(searchDepart, SelectDoctorActivity.class);
        waitFor(() -> doctors.doctorAdapter.getCount() > 0);
        StringBuilder times = new StringBuilder();
        for (int i = 0; i < doctors.doctorAdapter.getCount(); i++) {
            times.append(((TextView) doctors.doctorAdapter.getView(i, null, doctors.allList).findViewById(R.id.tv_clinicTime)).getText());
        }
        // Every clinic time is joined into one string. The check is that at least one reads
        // "坐诊时间：周" and that no weekday prefix is doubled.
        assertTrue(times.toString(), times.indexOf("坐诊时间：周") >= 0 && times.indexOf("周周") < 0);
        doctors.moreButton.performClick();
        SearchDoctorActivity searchDoctor = next(doctors, SearchDoctorActivity.class);
        searchDoctor.searchInput.setText("wq");
        ((ListView) searchDoctor.findViewById(R.id.list)).performItemClick(null, 0, 0);
        DoctorSchemeAndMemo scheme = next(searchDoctor, DoctorSchemeAndMemo.class);
        // More than one page means the schedule's day pages have been added.
        waitFor(() -> scheme.pageViews.size() > 1);
        assertEquals("王强", scheme.getIntent().getStringExtra("docName"));
    }

    @Test
    public void aWrongCaptchaIsRefusedAndANewOneFetched() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        ConfirmOrderActivity confirm = pickNumber(schedule("101", "张明")).get();
        waitFor(() -> captcha() != null);
        TextView captcha = confirm.findViewById(R.id.et_captcha);
        // "0" is a wrong code.
        captcha.setText("0");
        confirm.findViewById(R.id.submit_btn).performClick();

        AlertDialog wrong = dialog("验证码输入错误，请重新输入");
        // The image is cleared so that the wait below can only pass once a new captcha image has
        // arrived.
        confirm.captchaImageView.setImageDrawable(null);
        wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> captcha.getText().length() == 0 && confirm.captchaImageView.getDrawable() != null);
        // A refused code starts no next screen.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void aPastVisitIsRatedOnce() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        ActivityController<OrderRecordActivity> list = Robolectric.buildActivity(OrderRecordActivity.class).setup();
        OrderRecordActivity records = list.get();
        View visit = rowOf(records, "已就诊");
        visit.findViewById(R.id.rate_btn).performClick();
        ActivityController<RateActivity> rate = open(list, RateActivity.class);
        RateActivity activity = rate.get();
        activity.platformRatingBar.setRating(5);
        activity.hospitalRatingBar.setRating(4);
        activity.doctorRatingBar.setRating(5);
        activity.findViewById(R.id.btn_rate).performClick();

        // The screen turns rating off once the server has accepted the rating.
        waitFor(() -> !activity.rateEnabled);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The records get the rating's result and come back, which reloads them.
        close(rate, list);
        waitFor(() -> records.adapter.getCount() > 0);
        rowOf(records, "已就诊").findViewById(R.id.rate_btn).performClick();
        // The second attempt is refused with a toast and no screen is opened.
        assertEquals("该用户已经评价过此订单,不能进行评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCollectedDoctorIsListedOpensHisScheduleAndGoesByLongPress() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        schedule("102", "王强").get().findViewById(R.id.save_doctor).performClick();
        // Saving the doctor is answered with a dialog, and the wait for it ensures the save has
        // finished.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        MyServiceActivity service = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        service.findViewById(R.id.rl_my_collect).performClick();
        MyCollectActivity collect = next(service, MyCollectActivity.class);
        ListView doctors = collect.findViewById(R.id.lv_doctor);
        waitFor(() -> collectedRow(collect, "王强") != null);
        doctors.performItemClick(collectedRow(collect, "王强"), 0, 0);
        assertEquals("王强", next(collect, DoctorSchemeAndMemo.class).getIntent().getStringExtra("docName"));

        // The long-click listener is called directly, and the confirmation dialog's OK removes the
        // doctor.
        doctors.getOnItemLongClickListener().onItemLongClick(doctors, collectedRow(collect, "王强"), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> collectedRow(collect, "王强") == null);
    }

    @Test
    public void aFullClinicIsShownFullAndOffersNoNumbers() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // With no limit, every free number of the doctor's clinics in department 104 is booked, so
        // the clinic is full.
        book("104", "赵敏", Integer.MAX_VALUE);
        AppPrefs.writeString("hospitalId", "1");
        AppPrefs.writeString("deptHisCode", "104");
        SelectDoctorActivity doctors = Robolectric.buildActivity(SelectDoctorActivity.class).setup().get();
        waitFor(() -> doctors.doctorAdapter.getCount() > 0);
        View row = doctors.doctorAdapter.getView(0, null, doctors.allList);
        assertEquals("赵敏", ((TextView) row.findViewById(R.id.doctor_name)).getText().toString());
        // A full clinic shows the status image in its row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_status).getVisibility());
        row.findViewById(R.id.doctor_memo).performClick();
        DoctorSchemeAndMemo scheme = next(doctors, DoctorSchemeAndMemo.class);
        waitFor(() -> scheme.pageViews.size() > 0);
        // Only one page is built for a full clinic, so it offers no day with numbers.
        assertEquals(1, scheme.pageViews.size());
    }

    @Test
    public void theRecordsLoadTheirNextPageAtTheEnd() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Eleven bookings are one more than the first page of 10 records.
        book("103", null, 11);
        OrderRecordActivity records = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        waitFor(() -> records.adapter.getCount() > 0);
        assertEquals(10, records.adapter.getCount());
        scrollToEnd(records.findViewById(R.id.ls_regist_record));
        waitFor(() -> records.adapter.getCount() > 10);
    }

    @Test
    public void aFailedNextPageReloadsTheRecordsFromTheFirst() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        book("103", null, 11);
        ActivityController<OrderRecordActivity> list = Robolectric.buildActivity(OrderRecordActivity.class).setup();
        OrderRecordActivity records = list.get();
        waitFor(() -> records.adapter.getCount() == 10);
        // The session ends before the next page.
        String token = AppPrefs.readString("token", null);
        // An unknown token makes the next page fail, and the failure empties the list.
        AppPrefs.writeString("token", "expired");
        scrollToEnd(records.findViewById(R.id.ls_regist_record));
        waitFor(() -> records.adapter.getCount() == 0);
        AppPrefs.writeString("token", token);
        // Pausing and resuming with the real token loads the first page again.
        list.pause().resume();
        waitFor(() -> records.adapter.getCount() == 10);
    }

    /**
     * Books numbers of a doctor's (or, for null, the general) clinics of a department of hospital 1, as many as
     * asked and free, through the calls the booking screens make: the test's own data.
     */
    private static void book(String deptId, String doctor, int count) throws Exception {
        // Type 1 asks for the clinics of the named doctor, and type 2, used when the doctor is
        // null, asks for the department's general clinics.
        JSONArray clinics = SoapHelper.callService("MT2", "schemeService", "QuerySchemeList", new JSONObject()
                .put("deptId", deptId).put("docName", doctor).put("type", doctor == null ? 2 : 1))
                .getJSONObject("data").getJSONArray("schemeList");
        for (int i = 0; i < clinics.length() && count > 0; i++) {
            JSONArray numbers = SoapHelper.callService("PC2", "numResourceService", "QueryNumResourceListForPat",
                    new JSONObject().put("schemeId", clinics.getJSONObject(i).getString("schemeId")))
                    .getJSONObject("data").getJSONArray("numList");
            // `count` drops once for each booked number. For example, count 11 with clinics of 6
            // and 8 numbers books 6 and then 5, and the outer `count > 0` stops the loop.
            // `count--` also runs on the check that fails, leaving count at -1, which the outer
            // test still stops on.
            for (int n = 0; n < numbers.length() && count-- > 0; n++) {
                // The number goes into the pref because `captcha()` finds the server's code by
                // this pref.
                AppPrefs.writeString("numId", numbers.getJSONObject(n).getString("numId"));
                // Asking for the order code makes the server store a code for this number, which
                // `captcha()` then reads.
                SoapHelper.callService("PC2", "getPltCodeService", "QueryOrderCode",
                        new JSONObject().put("numId", AppPrefs.readString("numId", null)));
                // Code "0" means the server booked the number.
                assertEquals("0", SoapHelper.callService("PC2", "orderService", "RegisterOrder", new JSONObject()
                        .put("numResourceId", AppPrefs.readString("numId", null)).put("orderCode", captcha())).getString("code"));
            }
        }
    }

    /** The row of the favourite doctors that shows the doctor, or null. */
    private static View collectedRow(MyCollectActivity collect, String doctor) {
        for (int i = 0; i < collect.collectAdapter.getCount(); i++) {
            // A new row view is built for each position, so the text read is what the adapter
            // shows now.
            View row = collect.collectAdapter.getView(i, null, (ListView) collect.findViewById(R.id.lv_doctor));
            if (doctor.equals(((TextView) row.findViewById(R.id.doctor_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The first row of the records, page after page, whose state reads so. */
    private static View rowOf(OrderRecordActivity records, String state) throws Exception {
        // Row `i` is waited for, or for the list to be complete. For example, with 10 rows loaded
        // and another page, reaching row 9 without a match scrolls to the end, and the next pass
        // waits for row 10. When there are no more pages and `i` equals the row count, no row
        // matched, and the test fails.
        for (int i = 0;; i++) {
            int row = i;
            waitFor(() -> records.adapter.getCount() > row || !records.hasNextPage && records.adapter.getCount() > 0);
            if (i == records.adapter.getCount()) {
                throw new AssertionError("no " + state + " row");
            }
            View view = row(records, i);
            if (state.equals(((TextView) view.findViewById(R.id.tv_regist_real_fee)).getText().toString())) {
                return view;
            }
            if (i == records.adapter.getCount() - 1 && records.hasNextPage) {
                scrollToEnd(records.findViewById(R.id.ls_regist_record));
            }
        }
    }

    /** The schedule of a doctor of hospital 1, from the doctor list of the department as the department list leaves it. */
    private static ActivityController<DoctorSchemeAndMemo> schedule(String deptId, String doctor) throws Exception {
        // The doctor list reads the hospital and department from these prefs, as the department
        // list would leave them.
        AppPrefs.writeString("hospitalId", "1");
        AppPrefs.writeString("deptHisCode", deptId);
        return openDoctor(Robolectric.buildActivity(SelectDoctorActivity.class).setup(), doctor);
    }

    /** The first free number of the first bookable day, as the schedule shows it. */
    private static String firstNumber(DoctorSchemeAndMemo memo) throws Exception {
        // Page 0 is not a day with numbers; the first bookable day is page 1, so more than one
        // page is needed.
        waitFor(() -> memo.pageViews.size() > 1);
        memo.viewPager.setCurrentItem(1);
        GridView numbers = memo.pageViews.get(1).findViewById(R.id.gv_gridview);
        // The number grid gets its adapter asynchronously.
        waitFor(() -> numbers.getAdapter() != null && numbers.getAdapter().getCount() > 0);
        View first = numbers.getAdapter().getView(0, null, numbers);
        return ((TextView) first.findViewById(R.id.tv_order_id)).getText().toString();
    }

    /** Opens the doctor's schedule from the doctor list, once it shows the doctor. */
    private static ActivityController<DoctorSchemeAndMemo> openDoctor(ActivityController<SelectDoctorActivity> doctors,
            String name) throws Exception {
        SelectDoctorActivity activity = doctors.get();
        waitFor(() -> activity.doctorAdapter.getCount() > 0);
        for (int i = 0; i < activity.doctorAdapter.getCount(); i++) {
            View row = activity.doctorAdapter.getView(i, null, activity.allList);
            if (name.equals(((TextView) row.findViewById(R.id.doctor_name)).getText().toString())) {
                // Every row with the name is clicked, and `open` then takes the first screen
                // started.
                row.findViewById(R.id.doctor_memo).performClick();
            }
        }
        ActivityController<DoctorSchemeAndMemo> scheme = open(doctors, DoctorSchemeAndMemo.class);
        // More than one page means the day pages have loaded.
        waitFor(() -> scheme.get().pageViews.size() > 1);
        return scheme;
    }

    /** Taps the first free number of the first bookable day. */
    private static ActivityController<ConfirmOrderActivity> pickNumber(ActivityController<DoctorSchemeAndMemo> scheme)
            throws Exception {
        // Waiting for the first number makes sure that the grid has rows before the tap.
        firstNumber(scheme.get());
        GridView numbers = scheme.get().pageViews.get(1).findViewById(R.id.gv_gridview);
        numbers.performItemClick(numbers.getAdapter().getView(0, null, numbers), 0, 0);
        return open(scheme, ConfirmOrderActivity.class);
    }

    /** Types the captcha that the server made for this booking. */
    private static void typeCaptcha(ConfirmOrderActivity confirm) throws Exception {
        // The code exists only once the confirm screen has asked the server for it.
        waitFor(() -> captcha() != null);
        ((TextView) confirm.findViewById(R.id.et_captcha)).setText(captcha());
    }

    /** The captcha kept for the chosen number in the server's state (it runs in this JVM), or null. */
    @SuppressWarnings("unchecked")
    private static String captcha() {
        try {
            Field codes = Class.forName("backend.State").getDeclaredField("orderCodes");
            codes.setAccessible(true);
            String numId = AppPrefs.readString("numId", null);
            for (Map.Entry<String, String> code : ((Map<String, String>) codes.get(null)).entrySet()) {
                // Codes are kept under keys ending in "|" plus the number id; the first match is
                // returned.
                if (code.getKey().endsWith("|" + numId)) {
                    return code.getValue();
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View row(OrderRecordActivity records, int position) {
        return records.adapter.getView(position, null, (ListView) records.findViewById(R.id.ls_regist_record));
    }

    /** Waits for the screen that the one in front starts, which comes to the front in its place. */
    private static <T extends Activity> ActivityController<T> open(Object from, Class<T> expected) throws Exception {
        // Either a controller or a plain activity is accepted, so that screens opened through
        // `next(...)` can be used too.
        Activity activity = from instanceof ActivityController ? ((ActivityController<?>) from).get() : (Activity) from;
        // A one-element array lets the lambda keep the intent that it found.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // Only a controller can be paused, which it is before the new screen is built, as when a
        // screen goes to the back.
        if (from instanceof ActivityController) {
            ((ActivityController<?>) from).pause();
        }
        return Robolectric.buildActivity(expected, started[0]).setup();
    }

    /** Waits until the screen in front closes, and hands its result to the one below, which comes back. */
    private static void close(ActivityController<?> top, ActivityController<?> below) throws Exception {
        Activity closing = top.get();
        // The result is only complete once the screen is finishing.
        waitFor(closing::isFinishing);
        // The closing screen's own intent is passed back as the request, together with its result
        // code and data.
        shadowOf(below.get()).receiveResult(closing.getIntent(), shadowOf(closing).getResultCode(),
                shadowOf(closing).getResultIntent());
        // The top screen goes through its whole lifecycle before the one below is resumed, as on a
        // real back.
        top.pause().stop().destroy();
        below.resume();
    }
}

/*
 * Robolectric tests for the health services screens, run with TabActivityShadow so the tabbed
 * screens can be built. Triage is walked from the body map or the body-part list through symptoms
 * and accompanying symptoms to suggested departments and doctors. Health articles are opened,
 * shared through a stub SMS app and collected logged in and logged out. A child's vaccination plan
 * is built from a birth date and its doses and vaccines looked up. Progress and error callbacks
 * are played into the medicine web page. Private helpers open each screen from the hospital menu
 * and read the first text of a list row or the front information dialog.
 */
package com.dalsalio.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Health services (jobs 22-25): triage, health articles, child vaccination, the medicine pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabActivityShadow.class)
public class HealthServicesTest extends ServerTestBase {

    @Test
    public void triageFromTheBodyMapSuggestsADepartmentAndItsDoctors() throws Exception {
        SmartDiagnosisActivity smart = triage("市第一人民医院");
        // bodyHotView is the view that takes touches on the body map.
        View body = smart.bodyHotView;
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (120, 50), with down time equal to event time, acts as a tap; the
        // test expects this point to list 头痛 first.
        body.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 50, 0));
        BodySymptomActivity symptoms = next(smart, BodySymptomActivity.class);
        assertEquals("头痛", text(symptoms, R.id.lv_recommend_list, 0));
        ((ListView) symptoms.findViewById(R.id.lv_recommend_list)).performItemClick(null, 0, 0);

        // Choosing a symptom leads to the accompanying-symptom list in pinnedListView.
        ComplicatingSymptom complicating = next(symptoms, ComplicatingSymptom.class);
        ListView list = complicating.findViewById(R.id.pinnedListView);
        // The row view is built with getView because nothing is laid out in the test. Position 4
        // is a flat position, counting any section header rows.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 0);
        complicating.findViewById(R.id.btn_next).performClick();
        SuggestDepartmentActivity suggested = next(complicating, SuggestDepartmentActivity.class);
        // After picking one accompanying symptom and pressing next, the first suggested department
        // must be 心血管内科.
        assertEquals("心血管内科", text(suggested, R.id.lv_department_list, 0));
        ((ListView) suggested.findViewById(R.id.lv_department_list)).performItemClick(null, 0, 0);
        SelectDoctorActivity doctors = next(suggested, SelectDoctorActivity.class);
        // Doctors arrive from a request, so row 0 is built only after the adapter has filled.
        waitFor(() -> doctors.doctorAdapter.getCount() > 0);
        View doctor = doctors.doctorAdapter.getView(0, null, doctors.allList);
        // Either name is accepted, so the order in which doctors come back is not checked.
        assertTrue(((TextView) doctor.findViewById(R.id.doctor_name)).getText().toString().matches("张明|李华"));
    }

    @Test
    public void aSymptomWithNoDepartmentHereIsNarrowedByItsAccompanyingSymptoms() throws Exception {
        // A second hospital is used here, one with no department for the symptom chosen later.
        SmartDiagnosisActivity smart = triage("市中医医院");
        // Opens the body-part list instead of the body map; its rows arrive from a request, hence
        // the wait.
        smart.findViewById(R.id.tv_body_list).performClick();
        waitFor(() -> smart.symptomAdapter.getCount() > 0);
        ((ListView) smart.findViewById(R.id.lv_recommend_list)).performItemClick(null, 5, 0);
        BodySymptomActivity leg = next(smart, BodySymptomActivity.class);
        assertEquals("膝关节疼痛", text(leg, R.id.lv_recommend_list, 1));
        ((ListView) leg.findViewById(R.id.lv_recommend_list)).performItemClick(null, 1, 0);
        // Choosing 膝关节疼痛 leads on to the accompanying symptoms. The test then goes back to the
        // body-part list, still held in smart.
        next(leg, ComplicatingSymptom.class);
        // Row 6 of the same body-part list is 盆腔, whose first symptom is 下腹痛.
        assertEquals("盆腔", text(smart, R.id.lv_recommend_list, 6));
        ((ListView) smart.findViewById(R.id.lv_recommend_list)).performItemClick(null, 6, 0);
        BodySymptomActivity symptoms = next(smart, BodySymptomActivity.class);
        assertEquals("下腹痛", text(symptoms, R.id.lv_recommend_list, 0));
        ((ListView) symptoms.findViewById(R.id.lv_recommend_list)).performItemClick(null, 0, 0);

        // No department of this hospital treats it: the list holds only the accompanying symptoms.
        ComplicatingSymptom complicating = next(symptoms, ComplicatingSymptom.class);
        ListView list = complicating.findViewById(R.id.pinnedListView);
        // Three rows in all for 下腹痛 at this hospital.
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is picked before pressing next; the suggested department must then be 中医内科.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        complicating.findViewById(R.id.btn_next).performClick();
        SuggestDepartmentActivity suggested = next(complicating, SuggestDepartmentActivity.class);
        assertEquals("中医内科", text(suggested, R.id.lv_department_list, 0));
    }

    @Test
    public void healthArticlesOpenFromTheMenuAndAreSharedAndCollected() throws Exception {
        CommonActivity articles = articles();
        ListView list = articles.findViewById(R.id.list);
        // Row 1's summary is read from a freshly built row view, since the list is never drawn in
        // the test.
        TextView summary = list.getAdapter().getView(1, null, list).findViewById(R.id.health_detail);
        assertEquals("冬季气温低，注意保暖，勤洗手，多通风，适量运动，均衡饮食。", summary.getText().toString());
        list.performItemClick(null, 1, 0);
        HealthDetailActivity detail = next(articles, HealthDetailActivity.class);
        // The article body loads after the screen opens. The null check also covers health_content
        // not being present yet.
        waitFor(() -> detail.findViewById(R.id.health_content) != null
                && ((TextView) detail.findViewById(R.id.health_content)).getText().toString().startsWith("冬季气温低"));
        assertEquals("冬季如何预防感冒", ((TextView) detail.findViewById(R.id.health_title)).getText().toString());

        // A stub SMS app that answers a plain-text ACTION_SEND, so the share dialog has an app to
        // list.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.android.mms";
        sms.activityInfo.name = "com.android.mms.Compose";
        sms.activityInfo.applicationInfo = new ApplicationInfo();
        sms.activityInfo.applicationInfo.packageName = "com.android.mms";
        sms.activityInfo.applicationInfo.nonLocalizedLabel = "信息";
        // The intent registered here must match the one the screen queries (action, default
        // category, text/plain), or the stub is not returned.
        Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(send, sms);
        detail.findViewById(R.id.ll_share).performClick();
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        // Picking the app starts an activity in its package with the article's title and text,
        // newline-joined, as EXTRA_TEXT.
        Intent shared = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.android.mms", shared.getComponent().getPackageName());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("冬季如何预防感冒\n冬季气温低"));

        // Logs in before collecting; the next test shows collecting logged out sends the user to
        // log in instead.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        detail.findViewById(R.id.ll_collect).performClick();
        dialog("收藏成功");
    }

    @Test
    public void collectingAnArticleLoggedOutAsksToLogInFirst() throws Exception {
        CommonActivity articles = articles();
        // The gallery's adapter is set only after a request, so clicking earlier would find no
        // adapter.
        waitFor(() -> articles.galleryFlow.getAdapter() != null);
        // Position 201 is the gallery position clicked; the title check below ties it to the
        // 预约挂号须知 bulletin.
        articles.galleryFlow.performItemClick(null, 201, 0);
        HealthDetailActivity detail = next(articles, HealthDetailActivity.class);
        assertEquals("预约挂号须知", detail.bulletinTitle);
        detail.findViewById(R.id.ll_collect).performClick();
        next(detail, LoginActivity.class);
        // Besides opening the login screen, the test expects the preference under key 0000 to hold
        // 0006.
        assertEquals("0006", AppPrefs.readString("0000", null));
    }

    @Test
    public void childVaccinationPlansFromTheBirthDateMarksDosesAndLooksUpVaccines() throws Exception {
        YiMiaoJieZhongActivity vaccines = vaccination(2025);
        ListView plan = vaccines.findViewById(R.id.ymjz_hint_list);
        // Birth date 15 January 2025 from vaccination(2025): the plan must have 15 rows, row 2
        // dated 15 February 2025, one month after birth.
        waitFor(() -> plan.getAdapter().getCount() == 15 && "乙肝疫苗 第2剂(2025年2月15日)".equals(text(vaccines, R.id.ymjz_hint_list, 2)));

        // Row 0's set-date control opens a dialog. After confirming, the first entry of the plan
        // file saved by AppDataStore must read state 1.
        plan.getAdapter().getView(0, null, plan).findViewById(R.id.ymjz_set_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_set).performClick();
        waitFor(() -> "1".equals(AppDataStore.readTmpFile22(vaccines.planListFile).optJSONArray("data").optJSONObject(0).optString("state")));
        plan.performItemClick(null, 0, 0);
        // Clicking row 0 shows that dose's vaccine details in the information dialog that info()
        // reads.
        waitFor(() -> info().startsWith("【疫苗名称】  乙肝疫苗"));

        vaccines.findViewById(R.id.yimiaochaxun).performClick();
        waitFor(() -> vaccines.vaccineAdapter.getCount() == 6);
        // Forgets earlier dialogs, so the next info() reads a dialog opened from the vaccine list.
        // The earlier dialog starts with the same text and would otherwise pass the check.
        ShadowDialog.reset();
        ((ListView) vaccines.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertTrue(info().startsWith("【疫苗名称】  乙肝疫苗"));
        // Typing 麻疹 filters the six vaccines to one, whose details name 麻腮风疫苗.
        vaccines.searchInput.setText("麻疹");
        waitFor(() -> vaccines.vaccineAdapter.getCount() == 1);
        ((ListView) vaccines.findViewById(R.id.list)).performItemClick(null, 0, 0);
        waitFor(() -> info().startsWith("【疫苗名称】  麻腮风疫苗"));

        // btn_more shows the clinic-hours text in the same information dialog.
        vaccines.findViewById(R.id.btn_more).performClick();
        waitFor(() -> info().startsWith("预防接种门诊时间"));
    }

    @Test
    public void aBirthDateInTheFutureGetsNoPlan() throws Exception {
        // 15 January of next year always lies in the future, whatever today's date.
        YiMiaoJieZhongActivity vaccines = vaccination(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // The refusal is recognised by its message mentioning 出生日期; the plan list must then stay
        // empty.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("出生日期"));
        assertEquals(0, ((ListView) vaccines.findViewById(R.id.ymjz_hint_list)).getAdapter().getCount());
    }

    @Test
    public void medicinePagesShowTheirProgressAndOfferAReloadWhenTheyFail() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_yybj).performClick();
        YiYaoBaoJianActivity page = next(menu, YiYaoBaoJianActivity.class);
        // Robolectric's WebView fetches nothing: the page's progress and errors are played to the screen's own clients.
        ShadowWebView web = shadowOf(page.webView);
        // At 30 the progress bar is visible; at 80 the progress layout is gone and the page shown,
        // so the switch lies between the two.
        web.getWebChromeClient().onProgressChanged(page.webView, 30);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(page.webView, 80);
        assertEquals(View.GONE, page.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, page.webView.getVisibility());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The error is followed by onPageFinished, as a
        // real failed load sends both, before the toast, reload button and hidden page are
        // checked.
        web.getWebViewClient().onReceivedError(page.webView, -2, "", web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.reloadButton.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
        // Tapping the progress layout reloads exactly once and hides the reload button again.
        page.progressLayout.performClick();
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.GONE, page.reloadButton.getVisibility());
    }

    /** Opens the hospital's triage and answers the age and sex (a man of 30). */
    private static SmartDiagnosisActivity triage(String hospital) throws Exception {
        // From the home screen to the menu of the hospital named, whose lay_znfz cell opens
        // triage.
        HomepageActivityGrid menu = menu(home(), hospital);
        menu.findViewById(R.id.lay_znfz).performClick();
        SmartDiagnosisActivity smart = next(menu, SmartDiagnosisActivity.class);
        // The age and sex dialog is the latest dialog as soon as triage opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_age)).setText("30");
        ((RadioButton) dialog.findViewById(R.id.rb_man)).setChecked(true);
        // tv_true confirms the answers and closes the dialog.
        dialog.findViewById(R.id.tv_true).performClick();
        return smart;
    }

    /** The text of the row's first text view. */
    private static String text(Activity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        // getView builds the row fresh, with no recycled view and no layout pass.
        return first(view.getAdapter().getView(position, null, view));
    }

    private static String first(View view) {
        // Depth-first search in child order. A TextView with empty text still ends the search with
        // "", and null comes back only when the tree holds no TextView.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = first(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** From the hospital menu to health advice, past the first-time tip, to the first tab's articles. */
    private static CommonActivity articles() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        // The stored value 1,2 must be present before health advice is opened; the menu is left to
        // store it.
        waitFor(() -> "1,2".equals(AppPrefs.readString("healthTypeId", null)));
        menu.findViewById(R.id.lay_jkgw).performClick();
        HealthActivity health = next(menu, HealthActivity.class);
        SlideTipActivity tip = next(health, SlideTipActivity.class);
        // Any touch down on the first-time tip closes it, which isFinishing confirms.
        tip.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(tip.isFinishing());

        // Each tab hosts the screen its intent names (Robolectric's TabHost starts none).
        TabHost tabs = health.getTabHost();
        // The current tab spec is the first tab; its content intent names the screen and carries
        // typeName.
        Intent first = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
        assertEquals("健康资讯", first.getStringExtra("typeName"));
        // The first tab's screen is built from that intent directly, because the shadow TabHost
        // starts none.
        return Robolectric.buildActivity(CommonActivity.class, first).setup().get();
    }

    /** Opens the vaccination reminder from the hospital menu and sets the baby's birthday to 15 January of the year. */
    private static YiMiaoJieZhongActivity vaccination(int year) throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_jztx).performClick();
        YiMiaoJieZhongActivity vaccines = next(menu, YiMiaoJieZhongActivity.class);
        vaccines.findViewById(R.id.baby_birthday_show_lay).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 is January.
        picker.updateDate(year, 0, 15);
        // The positive button applies the date and starts building the plan.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return vaccines;
    }

    /** The text of the information dialog in front. */
    private static String info() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_info);
        // With no tv_show_info in the front dialog the result is "", so startsWith checks fail and
        // waitFor keeps polling. Non-breaking spaces become plain spaces so the expected texts
        // compare equal.
        return text == null ? "" : text.getText().toString().replace('\u00a0', ' ');
    }
}

/*
 * Robolectric tests that reach a hospital's information screens from its menu: department and
 * expert introductions, expert search, the expert schedule by weekday and by department, the
 * hospital detail with its floors, map and walking route, and building navigation. The navigation
 * helpers firstExpert, scheduleByDepartment and hospitalDetail click through several screens, wait
 * until the loaded data shows, and then return the activity for the test to inspect. Several tests
 * share these paths, so a change to one screen's ids or its flow affects all of them.
 * dialogMessage and waitForText are the polling checks for dialogs and view text.
 */
package com.dalsalio.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.view.HotClickView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Hospital, department and doctor information, from a hospital's menu (jobs 12-16). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabActivityShadow.class)
public class HospitalInfoTest extends ServerTestBase {

    private static String dialogMessage() {
        // This reads the latest AlertDialog Robolectric has recorded, which is cleared by
        // ShadowAlertDialog.reset.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog this returns "", so callers can test isEmpty without a null check.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void waitForText(TextView view, String part) throws Exception {
        // Matching a substring lets a longer label pass, for example "科主任  主任医师" contains "主任医师".
        waitFor(() -> view.getText().toString().contains(part));
    }

    @Test
    public void departmentIntroductionLeadsToItsDoctors() throws Exception {
        hospitalMenu();
        // The list home (versionFlag 3) holds the same menu as a list.
        HomepageActivityList menu = Robolectric.buildActivity(HomepageActivityList.class).setup().get();
        // ksjs_lay is the list menu's department introduction row and starts
        // SelectDepartmentActivity2.
        menu.findViewById(R.id.ksjs_lay).performClick();
        SelectDepartmentActivity2 departments = next(menu, SelectDepartmentActivity2.class);
        ListView list = departments.findViewById(R.id.list2);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // A null view with position 0 selects the first department, so the item handler must work
        // from the position alone.
        list.performItemClick(null, 0, 0);

        DepartmentInfoActivity info = next(departments, DepartmentInfoActivity.class);
        // Once the description containing "高血压" has arrived, the department name is already in
        // place to be checked.
        waitForText(info.findViewById(R.id.depDesc), "高血压");
        assertEquals("心血管内科", ((TextView) info.findViewById(R.id.depName)).getText().toString());
        assertEquals("查看医生", text(info, R.id.left_btn));
        // The left button, labelled "查看医生", opens SelectDoctorActivity, whose list must load more
        // than two doctors.
        info.findViewById(R.id.left_btn).performClick();
        ListView doctors = next(info, SelectDoctorActivity.class).findViewById(R.id.list1);
        waitFor(() -> doctors.getAdapter().getCount() > 2);
    }

    /** The expert's page of the first department's first doctor, from the menu's expert cell. */
    private static SpecialDoctorInfoActivity firstExpert() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_zjjs).performClick();
        SelectSpecialDepartmentActivity departments = next(menu, SelectSpecialDepartmentActivity.class);
        ListView list = departments.findViewById(R.id.list2);
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        SelectSpecialDoctorActivity doctors = next(departments, SelectSpecialDoctorActivity.class);
        ListView doctorList = doctors.findViewById(R.id.list2);
        waitFor(() -> doctorList.getAdapter().getCount() > 0);
        // getView builds a fresh row for position 0, and clicking its doctor_memo child is what
        // starts SpecialDoctorInfoActivity.
        doctorList.getAdapter().getView(0, null, doctorList).findViewById(R.id.doctor_memo).performClick();
        return next(doctors, SpecialDoctorInfoActivity.class);
    }

    @Test
    public void expertIntroductionShowsTheDoctorWhomALoggedInPatientCollects() throws Exception {
        SpecialDoctorInfoActivity doctor = firstExpert();
        waitForText(doctor.findViewById(R.id.doctor_grade), "主任医师");
        // Both button labels are joined with a space, so a single assert checks them together.
        assertEquals("出诊安排 收藏医生", text(doctor, R.id.left_btn) + " " + text(doctor, R.id.right_btn));
        doctor.findViewById(R.id.left_btn).performClick();
        // The schedule gets the doctor's photo folder, and a booking from it the doctor's id.
        assertEquals(doctor.getIntent().getStringExtra("pltHosId"),
                next(doctor, DoctorSchemeAndMemo.class).getIntent().getStringExtra("pltHosId"));
        assertEquals(doctor.docId, AppPrefs.readString("docHisId", null));

        // Logged out, the collect button starts LoginActivity. Logging in there lets the test go
        // on using the same doctor page.
        doctor.findViewById(R.id.right_btn).performClick();
        logIn(next(doctor, LoginActivity.class));
        // Collected once (here or before), the doctor is then already in the patient's favourites.
        for (String reply : new String[] { "", "您已收藏过了" }) {
            // Resetting before each click makes dialogMessage start from "", so the reply to the
            // previous click cannot satisfy the wait.
            ShadowAlertDialog.reset();
            doctor.findViewById(R.id.right_btn).performClick();
            // The wait skips both the empty state and any progress message beginning with "正在".
            waitFor(() -> !dialogMessage().isEmpty() && !dialogMessage().startsWith("正在"));
            // endsWith("") is always true, so the first click accepts any result, while the second
            // must end with "您已收藏过了".
            assertTrue(dialogMessage().endsWith(reply));
        }
    }

    @Test
    public void expertSearchByNameFindsTheDoctor() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_zjjs).performClick();
        SelectSpecialDepartmentActivity departments = next(menu, SelectSpecialDepartmentActivity.class);
        ((EditText) departments.findViewById(R.id.et_special_name)).setText("王强");
        // The search uses the name typed into et_special_name and starts SearchSepcialDocActivity.
        departments.findViewById(R.id.btn_search).performClick();
        SearchSepcialDocActivity found = next(departments, SearchSepcialDocActivity.class);
        ListView list = found.findViewById(R.id.list2);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Unlike the other item clicks, this one passes the row view built for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitForText(next(found, SpecialDoctorInfoActivity.class).findViewById(R.id.doctor_grade), "内镜中心主任");
    }

    /** The by-department schedule, from the expert schedule of the menu's cell, once it lists the departments. */
    private static SpecialSchemeByDepartActivity scheduleByDepartment(SpecialArrangementActivity week) throws Exception {
        // btn_more leads from the weekly schedule to the by-department schedule.
        week.findViewById(R.id.btn_more).performClick();
        SpecialSchemeByDepartActivity byDepart = next(week, SpecialSchemeByDepartActivity.class);
        ListView departments = byDepart.findViewById(R.id.list2);
        waitFor(() -> departments.getAdapter().getCount() > 0);
        departments.performItemClick(null, 0, 0);
        // The expandable list has no adapter until the chosen department's schedule has been set,
        // so a non-null adapter marks it loaded.
        waitFor(() -> byDepart.expandableList.getExpandableListAdapter() != null);
        return byDepart;
    }

    @Test
    public void expertScheduleShowsTheWeekAndEachDepartmentsExperts() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_zjpb).performClick();
        SpecialArrangementActivity week = next(menu, SpecialArrangementActivity.class);
        // Seven tabs are expected, one for each weekday.
        waitFor(() -> week.tabHost.getTabCount() == 7);
        // The tab host starts the day's screen from the tab's intent.
        CommonArrangeActivity monday = Robolectric.buildActivity(CommonArrangeActivity.class,
                shadowOf(shadowOf(week.tabHost).getCurrentTabSpec()).getContentAsIntent()).setup().get();
        // The Monday tab lists exactly one department.
        assertEquals("[心血管内科]", monday.deptNames.toString());

        SpecialSchemeByDepartActivity byDepart = scheduleByDepartment(week);
        ExpandableListView days = byDepart.expandableList;
        assertEquals("周一", byDepart.weekTitles.get(0));
        // Group 0's first child holds a grid of doctors, and clicking its first cell opens that
        // doctor's page.
        GridView doctors = days.getExpandableListAdapter().getChildView(0, 0, true, null, days)
                .findViewById(R.id.listview_item_gridview);
        doctors.getAdapter().getView(0, null, doctors).performClick();
        waitForText(next(byDepart, SpecialDoctorInfoActivity.class).findViewById(R.id.doctor_grade), "科主任  主任医师");
    }

    @Test
    public void aDayWithADepartmentWithoutExpertsStillShowsTheOtherDepartment() throws Exception {
        AppPrefs.writeString("hospitalId", "1");
        // The schedule file holds one Monday with two departments: "普外科" with an empty docScheme
        // and "心血管内科" with one doctor.
        AppDataStore.writeTmpFile17(new JSONObject("{hosScheme:[{weekNum:'1',deptScheme:[{deptName:'普外科',docScheme:[]},"
                + "{deptName:'心血管内科',docScheme:[{docName:'李明',docId:'201',deptName:'心血管内科'}]}]}]}"), "specialarrange1.dat");
        CommonArrangeActivity monday = Robolectric.buildActivity(CommonArrangeActivity.class).setup().get();
        // A count of 2 shows that both departments become groups, and the one without experts does
        // not remove the other.
        assertEquals(2, monday.expandableListView.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aDepartmentWithNoExpertScheduleShowsNoDays() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        menu.findViewById(R.id.lay_zjpb).performClick();
        SpecialSchemeByDepartActivity byDepart = scheduleByDepartment(next(menu, SpecialArrangementActivity.class));
        assertTrue(byDepart.expandableList.getExpandableListAdapter().getGroupCount() > 0);

        // deptSelectView opens the department picker. Item 1 of list1 and then item 0 of list2
        // choose "普外科", as the department text confirms.
        byDepart.deptSelectView.performClick();
        ((ListView) byDepart.findViewById(R.id.list1)).performItemClick(null, 1, 1);
        ((ListView) byDepart.findViewById(R.id.list2)).performItemClick(null, 0, 0);
        assertEquals("普外科", byDepart.departmentText.getText().toString());
        // The reload for the new department happens asynchronously, so the empty group count is
        // awaited.
        waitFor(() -> byDepart.expandableList.getExpandableListAdapter().getGroupCount() == 0);
    }

    /** The hospital detail screen, from the menu's cell, once its floors are shown. */
    private static HospitalDetailActivity hospitalDetail(HomepageActivityGrid menu) throws Exception {
        menu.findViewById(R.id.lay_yyxx).performClick();
        HospitalDetailActivity detail = next(menu, HospitalDetailActivity.class);
        // The detail counts as ready only when exactly two floor groups are shown, and the other
        // detail tests rely on that count.
        waitFor(() -> detail.floorList.getExpandableListAdapter().getGroupCount() == 2);
        return detail;
    }

    @Test
    public void hospitalDetailShowsIntroFloorsMapAndRoute() throws Exception {
        HospitalDetailActivity detail = hospitalDetail(hospitalMenu());
        assertEquals("市第一人民医院", detail.hospitalName);
        assertEquals(3, detail.floorList.getExpandableListAdapter().getChildrenCount(0));
        // The intro starts truncated with "...", moreView expands it to the full text, and
        // collapseView truncates it again.
        assertTrue(detail.introView.getText().toString().endsWith("..."));
        detail.moreView.performClick();
        assertTrue(detail.introView.getText().toString().endsWith("年门诊量超过120万人次。"));
        detail.collapseView.performClick();
        assertTrue(detail.introView.getText().toString().endsWith("..."));
        // Logged out, the booking button starts LoginActivity.
        detail.findViewById(R.id.btn_booking).performClick();
        next(detail, LoginActivity.class);

        detail.findViewById(R.id.tab_nearby).performClick();
        detail.findViewById(R.id.btn_hotel).performClick();
        waitFor(() -> !detail.mapView.getOverlays().isEmpty());
        // Tapping item 0 of the first overlay must return true and show the hospital's name in the
        // popup.
        assertTrue(((HospitalMarkerOverlay2) detail.mapView.getOverlays().get(0)).onTap(0));
        assertEquals("市第一人民医院", detail.popupText.getText().toString());

        detail.findViewById(R.id.tab_location).performClick();
        detail.findViewById(R.id.btn_walk).performClick();
        waitFor(() -> detail.walkRoute != null);
        // After two taps of next, stepIndex is 1. One prev then shows "北京市" in the popup.
        detail.nextButton.performClick();
        detail.nextButton.performClick();
        assertEquals(1, detail.stepIndex);
        detail.prevButton.performClick();
        assertEquals("北京市", detail.popupText.getText().toString());
    }

    @Test
    public void hospitalDetailShownOnceIsShownAgainWithoutNetwork() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        hospitalDetail(menu).finish();
        // A null active network makes the second visit run without network. Its intro and two
        // floor groups must still appear after the first visit has loaded them.
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HospitalDetailActivity detail = hospitalDetail(menu);
        assertTrue(detail.introView.getText().toString().startsWith("医院简介：市第一人民医院始建于1950年"));
    }

    @Test
    public void buildingNavigationShowsATappedZone() throws Exception {
        HospitalDetailActivity detail = hospitalDetail(hospitalMenu());
        detail.findViewById(R.id.btn_building).performClick();
        BuildingNavActivity nav = next(detail, BuildingNavActivity.class);
        // The first page is a ViewGroup whose first child is the HotClickView map.
        HotClickView map = (HotClickView) ((ViewGroup) nav.pageViews.get(0)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The arguments are downTime, eventTime, action, x, y and metaState. A lone ACTION_UP at
        // (200, 400) with no DOWN is enough to open the zone's dialog.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 400, 0));
        waitFor(() -> nav.dialog != null);
        assertEquals("门诊楼", ((TextView) nav.dialog.getWindow().findViewById(R.id.building_title)).getText().toString());
        // The dialog's text is checked against the BuildingNav_first string resource.
        assertEquals(nav.getString(R.string.BuildingNav_first),
                ((TextView) nav.dialog.getWindow().findViewById(R.id.building_txt)).getText().toString());
    }
}

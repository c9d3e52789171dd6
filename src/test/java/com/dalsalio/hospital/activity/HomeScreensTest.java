/*
 * Robolectric tests that drive the home screens through their views and check which screen each
 * tap starts, which dialogs appear and what ends up in AppPrefs. Each test builds activities and
 * steps between them with helpers inherited from ServerTestBase, and polls with waitFor because
 * lists, weather and login results arrive asynchronously. The private helpers at the end find a
 * list or grid row by its text, read a hospital row's follow label, and read the class of the next
 * started activity. Because opened consumes the intent it reads, consecutive calls see successive
 * launches.
 */
package com.dalsalio.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screens: my hospitals (tab 1), all hospitals (tab 2), a hospital's menu, the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends ServerTestBase {

    @Test
    public void myHospitalsShowsTheFollowedHospitalsAndTheWeatherAndOpensAHospitalsMenu() throws Exception {
        IndexActivity index = home();
        // The city label is awaited before anything else, so the menu is opened only once the
        // weather has been shown.
        waitFor(() -> "北京".contentEquals(index.tvCity.getText()));

        HomepageActivityGrid menu = menu(index, "市第一人民医院");
        assertEquals("市第一人民医院", menu.titleView.getText().toString());
        // A back key on the home screen is followed by a lookup of the dialog whose text is the
        // close_app_comfirm string, so back asks before leaving.
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog(index.getString(R.string.close_app_comfirm));
    }

    @Test
    public void loggedOutALongPressOrAFollowAsksToLogIn() throws Exception {
        IndexActivity index = home();
        waitFor(() -> row(index, R.id.gridview, R.id.text_name, "市第一人民医院") != null);
        // There is no logIn call in this test, so the long press starts LoginActivity rather than
        // the unfollow confirmation seen in the logged-in test below.
        row(index, R.id.gridview, R.id.text_name, "市第一人民医院").performLongClick();
        assertEquals(LoginActivity.class.getName(), opened(index));

        // linear2 is the tab bar's entry for the all-hospitals list, IndexHospitalManagerActivity.
        index.findViewById(R.id.linear2).performClick();
        IndexHospitalManagerActivity all = next(index, IndexHospitalManagerActivity.class);
        waitFor(() -> row(all, R.id.list, R.id.hospital_name, "杭州市儿童医院") != null);
        // A key other than back leaves the list open.
        all.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(all.isFinishing());
        // The row's ll_add_and_del area is the follow toggle, and logged out it also leads to
        // LoginActivity.
        row(all, R.id.list, R.id.hospital_name, "杭州市儿童医院").findViewById(R.id.ll_add_and_del)
                .performClick();
        assertEquals(LoginActivity.class.getName(), opened(all));
    }

    @Test
    public void aHospitalFollowedOnAllHospitalsShowsOnMyHospitalsUntilUnfollowed() throws Exception {
        String name = "杭州市儿童医院";
        IndexActivity index = home();
        // Logging in through a separately built LoginActivity is enough for the screens reached
        // from index afterwards to act as logged in.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        index.findViewById(R.id.linear2).performClick();
        IndexHospitalManagerActivity all = next(index, IndexHospitalManagerActivity.class);
        // A label of "关注" means the hospital is not yet followed, which is the starting state this
        // test needs.
        waitFor(() -> "关注".equals(follow(all, name)));
        row(all, R.id.list, R.id.hospital_name, name).findViewById(R.id.ll_add_and_del).performClick();
        dialog("订阅医院成功");
        // The label is checked only after a pull refresh, so the test does not rely on the row
        // updating in place after the success dialog.
        pull(all.listView);
        waitFor(() -> "取消关注".equals(follow(all, name)));

        all.findViewById(R.id.linear1).performClick();
        // A new IndexActivity is started here rather than reusing index, and its grid is expected
        // to contain the hospital just followed.
        IndexActivity mine = next(all, IndexActivity.class);
        waitFor(() -> row(mine, R.id.gridview, R.id.text_name, name) != null);
        row(mine, R.id.gridview, R.id.text_name, name).performLongClick();
        // Logged in, the long press asks for confirmation, and the positive button sends the
        // unfollow.
        dialog("确定取消订阅该医院吗？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog("取消订阅医院成功");

        mine.findViewById(R.id.linear2).performClick();
        IndexHospitalManagerActivity again = next(mine, IndexHospitalManagerActivity.class);
        // A fresh all-hospitals list shows "关注" again, which confirms the unfollow reached the
        // list's data.
        waitFor(() -> "关注".equals(follow(again, name)));
    }

    @Test
    public void aHospitalsMenuOpensEachOfItsScreens() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        // Both the stored health type ids and the weather city must be in place before any cell is
        // clicked.
        waitFor(() -> "1,2".equals(AppPrefs.readString("healthTypeId", null))
                && "北京".contentEquals(menu.cityView.getText()));

        // cells and screens are parallel arrays: cells[i] must start screens[i], so cells[0]
        // (lay_yygh) starts SelectDepartmentActivity. A new cell needs its screen at the same
        // index.
        int[] cells = { R.id.lay_yygh, R.id.lay_pdjh, R.id.lay_jybg, R.id.lay_yyxx, R.id.lay_zjjs, R.id.lay_zjpb,
                R.id.lay_tjbg, R.id.lay_znfz, R.id.lay_jztx, R.id.lay_jkgw, R.id.lay_yybj };
        Class<?>[] screens = { SelectDepartmentActivity.class, NumberActivityNoLogin.class, ReportActivity.class,
                HospitalDetailActivity.class, SelectSpecialDepartmentActivity.class, SpecialArrangementActivity.class,
                BodyCheckInputActivity.class, SmartDiagnosisActivity.class, YiMiaoJieZhongActivity.class,
                HealthActivity.class, YiYaoBaoJianActivity.class };
        for (int i = 0; i < cells.length; i++) {
            menu.findViewById(cells[i]).performClick();
            // opened pops the next started intent, so each pass checks only the launch caused by
            // this click.
            assertEquals(screens[i].getName(), opened(menu));
        }
        // lay_yyjc starts no screen and only shows a coming-soon dialog.
        menu.findViewById(R.id.lay_yyjc).performClick();
        dialog("该功能即将上线，敬请期待...");
    }

    @Test
    public void aHospitalsMenuLogsInWithTheSavedCredentials() throws Exception {
        IndexActivity index = home();
        // Auto-login and the credentials are written after home() but before the first menu visit.
        AppPrefs.writeBoolean("autologin", true);
        AppPrefs.writeString("idcard", "110101199001011234");
        AppPrefs.writeString("password", "123456");
        // The first visit's settings request replaces the login; the next visit has the settings.
        HomepageActivityGrid first = menu(index, "市第一人民医院");
        // A non-null readStartup marks the settings from the first visit as stored.
        waitFor(() -> AppDataStore.readStartup() != null);
        // iv_backtitle leaves the first menu, and the second visit is opened from the same index.
        first.findViewById(R.id.iv_backtitle).performClick();
        menu(index, "市第一人民医院");
        // A non-empty token shows that the auto-login succeeded, and the username stored from its
        // reply is then checked.
        waitFor(() -> !TextUtils.isEmpty(AppPrefs.readString("token", null)));
        assertEquals("张三", AppPrefs.readString("username", null));
    }

    @Test
    public void theListMenuOpensItsScreens() throws Exception {
        // HomepageActivityList's title shows the stored hospital name, so the id and name are
        // written before the activity is built.
        AppPrefs.writeString("hospitalId", "1");
        AppPrefs.writeString("hospitalName", "市第一人民医院");
        HomepageActivityList menu = Robolectric.buildActivity(HomepageActivityList.class).setup().get();
        waitFor(() -> "1,2".equals(AppPrefs.readString("healthTypeId", null)));
        waitFor(() -> "北京".contentEquals(menu.cityView.getText()));
        assertEquals("市第一人民医院", menu.titleView.getText().toString());

        // These are parallel arrays like those of the grid test. jybg_lay and jcbg_lay both start
        // ReportActivity.
        int[] rows = { R.id.yygh_lay, R.id.ksjs_lay, R.id.jybg_lay, R.id.jcbg_lay, R.id.yyxx_lay, R.id.zjpb_lay,
                R.id.grzx_lay, R.id.more_lay, R.id.tjbg_lay, R.id.pdjh_lay, R.id.jkgw_lay };
        Class<?>[] screens = { YuYueGuaHaoActivity.class, SelectDepartmentActivity2.class, ReportActivity.class,
                ReportActivity.class, HospitalDetailActivity.class, SpecialArrangementActivity.class,
                MyServiceActivity.class, MoreActivity.class, BodyCheckInputActivity.class,
                NumberActivityNoLogin.class, HealthActivity.class };
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened(menu));
        }
    }

    @Test
    public void theTabBarMovesBetweenTheFourMainScreens() throws Exception {
        // The tab bar maps linear1 to linear4 onto IndexActivity, IndexHospitalManagerActivity,
        // MyServiceActivity and MoreActivity. Each click is checked by next on the screen it
        // starts.
        IndexActivity index = home();
        index.findViewById(R.id.linear2).performClick();
        IndexHospitalManagerActivity all = next(index, IndexHospitalManagerActivity.class);
        all.findViewById(R.id.linear3).performClick();
        MyServiceActivity mine = next(all, MyServiceActivity.class);
        mine.findViewById(R.id.linear4).performClick();
        MoreActivity more = next(mine, MoreActivity.class);
        more.findViewById(R.id.linear1).performClick();
        next(more, IndexActivity.class);
    }

    /** The row of the list or grid whose text view (id) says name, or null. */
    private static View row(Activity activity, int list, int id, String name) {
        // Only the child views currently held by the list or grid are scanned, so a row that has
        // not been created yet gives null, and callers wait for non-null.
        ViewGroup group = activity.findViewById(list);
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView text = group.getChildAt(i).findViewById(id);
            // Children without the given text view are skipped. contentEquals compares characters,
            // so a styled CharSequence still matches.
            if (text != null && name.contentEquals(text.getText())) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /** What the follow button of the hospital on all hospitals says, or null before it shows. */
    private static String follow(Activity all, String name) {
        View row = row(all, R.id.list, R.id.hospital_name, name);
        // This returns null while the row is absent, so waitFor predicates such as
        // "关注".equals(...) stay false until the row appears.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_add_and_del)).getText().toString();
    }

    /** The class name of the screen that the activity starts next. */
    private static String opened(Activity from) throws Exception {
        // The one-element array lets the lambda keep the intent it popped. getNextStartedActivity
        // removes the intent, so polling until non-null both waits for the launch and consumes it.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Tests compare this with Class.getName() of the expected screen.
        return started[0].getComponent().getClassName();
    }
}

/*
 * Robolectric tests for the live queue screen and NoticeService's background alerts. Each test
 * sets the default time zone so that the service reads a chosen local hour, opens the queue from
 * the hospital menu and sets reminders there. It then builds the service from the intent the
 * application started it with and runs one tick of its timer task by reflection. The notifications
 * posted, and the screens their taps lead to, are checked. The @After method destroys any service
 * started, first waiting for the advisor notice when the hour is in service hours, and restores
 * the time zone.
 */
package com.dalsalio.hospital.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.service.NoticeService;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.view.AnimationTabHost;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimerTask;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The live queue (job 17) and the background alerts of NoticeService (job 18). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabActivityShadow.class)
public class QueueTest extends ServerTestBase {
    /**
     * Default time zone saved when the test instance is built, so stopService can undo at().
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set by startNoticeService; stays null in tests that never start it.
     */
    private NoticeService service;

    @After
    public void stopService() throws Exception {
        if (service != null) {
            // The heartbeat's bulletin notice is the last that a tick in service hours does.
            if (DateUtils.isInServiceHours()) {
                waitForNotification("您有新的健康顾问信息");
            }
            service.onDestroy();
        }
        // Restored in every test, whether at() was called or not.
        TimeZone.setDefault(zone);
    }

    @Test
    public void queuesShowAndRefreshFromTheStart() throws Exception {
        NumberActivityNoLogin queue = queueScreen(hospitalMenu());
        // Without a login the screen opens on the experts' queues.
        waitFor(() -> queue.specialAdapter.getCount() > 0);
        queue.findViewById(R.id.tv_normal).performClick();
        waitFor(() -> queue.normalAdapter.getCount() > 0);
        // Number shown in the first normal queue row; after a pull-to-refresh the test expects it
        // to be one higher.
        int called = Integer.parseInt(row(queue.normalList, R.id.tv_number));
        pull(queue.normalList);
        waitFor(() -> Integer.parseInt(row(queue.normalList, R.id.tv_number)) == called + 1);
    }

    @Test
    public void myNumberWithoutAValidLoginAsksToLogIn() throws Exception {
        HomepageActivityGrid menu = hospitalMenu();
        // An invalid token is stored before the queue opens, so the my-number view finds no valid
        // login.
        AppPrefs.writeString("token", "expired");
        NumberActivityNoLogin queue = queueScreen(menu);
        waitFor(() -> queue.noMessageLoginView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, queue.noMessageView.getVisibility());
    }

    @Test
    public void theServiceAnnouncesTheWatchedNumberAndTheTapOpensTheQueue() throws Exception {
        // Noon local time, which this test expects to fall in service hours.
        at(12);
        String watched = bchaoReminder(queueScreen(hospitalMenu()));

        startNoticeService();
        // Runs one timer tick on the test thread instead of waiting for the timer.
        tick();
        Notification called = waitForNotification("当前叫到：" + watched + "号");
        // The tap intent starts StartupActivity, which is followed through the home screen and the
        // menu to the queue screen.
        Intent tap = shadowOf(called.contentIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), tap.getComponent().getClassName());

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, tap).setup().get();
        // Each next call returns the screen started by the one before it.
        HomepageActivityGrid menu = next(next(startup, IndexActivity.class), HomepageActivityGrid.class);
        NumberActivityNoLogin queue = next(menu, NumberActivityNoLogin.class);
        waitFor(() -> queue.bchaoAdapter.getCount() > 0);
        // The tap opens the queue on its B-ultrasound list, the one the reminder was set on.
        assertEquals(View.VISIBLE, queue.bchaoList.getVisibility());

        // The same tick also posted the health advisor notice; its tap leads through startup and
        // the menu to health advice.
        tap = shadowOf(waitForNotification("您有新的健康顾问信息").contentIntent).getSavedIntent();
        startup = Robolectric.buildActivity(StartupActivity.class, tap).setup().get();
        HealthActivity health = next(next(next(startup, IndexActivity.class), HomepageActivityGrid.class), HealthActivity.class);
        waitFor(() -> ((AnimationTabHost) health.getTabHost()).getTabCount() > 0);
    }

    @Test
    public void anAdvanceReminderOnMyNumberIsPostedWhenTheQueueComesThatNear() throws Exception {
        at(12);
        NumberActivityNoLogin queue = queueScreen(hospitalMenu());
        queue.findViewById(R.id.btn_more).performClick();
        logIn(next(queue, LoginActivity.class));
        // Today's visit of this patient, the last number of a doctor's clinic.
        Method add = Class.forName("backend.OrderService").getDeclaredMethod("add", String.class, String.class,
                String.class, LocalDate.class);
        // backend.OrderService is loaded by name and add made accessible. Each call adds an order
        // to the test server's data and returns it as a JSONObject, whose orderNumber is then set
        // in place: 40 today, 3 tomorrow.
        add.setAccessible(true);
        ((JSONObject) add.invoke(null, "110101199001011234", "101", "1002", LocalDate.now())).put("orderNumber", "40");
        ((JSONObject) add.invoke(null, "110101199001011234", "101", "1001", LocalDate.now().plusDays(1))).put("orderNumber", "3");

        queue.findViewById(R.id.tv_my_number).performClick();
        waitFor(() -> queue.personalAdapter.getCount() > 0);
        // Only today's visit is in a queue.
        assertEquals(1, queue.personalAdapter.getCount());
        // List positions are taken as one ahead of adapter rows here (row() reads position 1 as
        // the first row), so getCount() clicks the last order.
        queue.personalList.performItemClick(null, queue.personalAdapter.getCount(), 0);
        // Told as many numbers ahead as now wait: the next call comes nearer than that.
        Dialog choices = ShadowDialog.getLatestDialog();
        ListView ahead = choices.findViewById(R.id.list);
        ahead.performItemClick(null, ahead.getCount() - 1, 0);
        choices.findViewById(R.id.set_push).performClick();

        startNoticeService();
        tick();
        // Number 40 is the one given to today's order above.
        Notification near = waitForNotification("您的就诊序号：40号");
        Intent tap = shadowOf(near.contentIntent).getSavedIntent();
        assertEquals("homeToNumberActivityNoLogin", tap.getStringExtra("fromHome"));
        // The tap carries the queue screen as its target and the stored reportHospitalId as the
        // hospital to show.
        assertEquals(AppPrefs.readString("reportHospitalId", null), tap.getStringExtra("pushHosId"));
    }

    @Test
    public void outOfServiceHoursNothingIsPolled() throws Exception {
        // 03:00 local time is outside service hours, so the tick should post nothing.
        at(3);
        startNoticeService();
        tick();
        // Gives any background work one second to post before notifications are counted.
        Thread.sleep(1000);
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    /** The menu's queue cell. */
    private static NumberActivityNoLogin queueScreen(HomepageActivityGrid menu) throws Exception {
        menu.findViewById(R.id.lay_pdjh).performClick();
        return next(menu, NumberActivityNoLogin.class);
    }

    /** On the B-ultrasound tab, asks to be told of the first room's next number: that number. */
    private static String bchaoReminder(NumberActivityNoLogin queue) throws Exception {
        queue.findViewById(R.id.tv_bchao).performClick();
        waitFor(() -> queue.bchaoAdapter.getCount() > 0);
        String called = row(queue.bchaoList, R.id.hint_count);
        // Example: a called number B012 gives B013. The letter is dropped, the digits parsed and
        // incremented, then zero-padded back to three digits after B.
        String next = String.format("B%03d", Integer.parseInt(called.substring(1)) + 1);
        // Position 1 is the first room's row, matching row().
        queue.bchaoList.performItemClick(null, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        queue.countEdit.setText(next);
        dialog.findViewById(R.id.set_bc_hint).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("将在" + next + "号提醒您。", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the reminder is saved before the service is started.
        shadowOf(getMainLooper()).idle();
        return next;
    }

    /** The first row of a queue list, the text of one of its views. */
    private static String row(ListView list, int id) {
        // Position 1 is read as the first queue row.
        return ((TextView) list.getAdapter().getView(1, null, list).findViewById(id)).getText().toString();
    }

    /** The local time of day (hour) that the service reads, by the default time zone. */
    private static void at(int hour) {
        // Example: target 12 with UTC hour 20 gives floorMod(12 - 20 + 12, 24) = 4, minus 12 is
        // -8, and UTC-8 then reads 12. The offset stays in -12..11, a range ZoneOffset.ofHours
        // accepts.
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    /** NoticeService created from the intent RCApplication started it with. */
    private void startNoticeService() {
        // Takes the next queued service intent, the one the application started NoticeService
        // with.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(NoticeService.class, started).create().get();
    }

    /** One tick of the service's timer. */
    private void tick() throws Exception {
        // pollTask is the service's private TimerTask; calling run() here performs one tick on the
        // test thread.
        Field task = NoticeService.class.getDeclaredField("pollTask");
        task.setAccessible(true);
        ((TimerTask) task.get(service)).run();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Waits for the notification whose title and text hold this. */
    private static Notification waitForNotification(String text) throws Exception {
        // One-slot array so the lambda can hand the match back.
        Notification[] found = new Notification[1];
        waitFor(() -> {
            List<Notification> posted = shadowOf(notifications()).getAllNotifications();
            for (Notification n : posted) {
                // Title and text are joined, so the text may lie in either or across both; a
                // missing one becomes "null". The last matching notification wins.
                if ((n.extras.getCharSequence(Notification.EXTRA_TITLE) + "" + n.extras.getCharSequence(Notification.EXTRA_TEXT))
                        .contains(text)) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}

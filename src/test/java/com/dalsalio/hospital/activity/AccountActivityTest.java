/*
 * Robolectric tests that walk the account screens and the personal centre by clicking views and
 * typing into fields, then check the outcome in AppPrefs and in the server's own state. The server
 * runs in this JVM, so its state is read by reflection. The helpers read the `tokens`, `smsCodes`
 * and `feedbacks` fields of `backend.State`, and the map from `backend.PatientService.patients()`.
 * Each test makes its own patient with `newPatient`, whose card comes from the shared `NEXT`
 * counter, so tests never share a card. A dialog that a click raises has to be taken with
 * `answer()` before the next step, because `answer()` waits for it, clears it and presses its OK
 * button.
 */
package com.dalsalio.hospital.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens and the personal centre (tab 3), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends ServerTestBase {
    /**
     * Seeded from `nanoTime` so that repeated runs against the same server state start from
     * different suffixes. Each `incrementAndGet` gives the next 8-digit suffix: with a seed of
     * 4321 the first card is "4401011990" + "00004322".
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    @Test
    public void loginFromTab3SavesTheSessionAndShowsThePatient() throws Exception {
        String card = newPatient("abc123");
        IndexActivity index = home();
        MyServiceActivity my = tab3(index);
        assertEquals("您还未登录", text(my, R.id.patient_name));
        my.findViewById(R.id.rl_login).performClick();
        LoginActivity login = next(my, LoginActivity.class);
        login.usernameEdit.setText(card);
        login.passwordEdit.setText("abc123");
        login.findViewById(R.id.tv_autologin).performClick();
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);

        // The login closes with result code 8, which `returnResult` below hands back to tab 3.
        assertEquals(8, shadowOf(login).getResultCode());
        assertTrue(AppPrefs.readBoolean("autologin", false));
        assertEquals("abc123", AppPrefs.readString("password", null));
        assertEquals(card, AppPrefs.readString("selectAccountId", null));
        // Tab 3 finishes on the login's result, so a fresh tab 3 has to be opened from the same
        // home screen to see the patient.
        returnResult(my, login);
        assertTrue(my.isFinishing());
        MyServiceActivity again = tab3(index);
        // The card is masked as its first 6 characters, 8 stars and then everything from index 14.
        // For example, 440101199000004322 shows as 440101********4322.
        assertEquals("测试（" + card.substring(0, 6) + "********" + card.substring(14) + "）", text(again, R.id.patient_name));
        // The credit line is filled in after the name, so it is waited for.
        waitFor(() -> text(again, R.id.tv_idcard).startsWith("信誉积分100"));

        // Started again, the app forgets the session, and the remembered account logs in by itself.
        MyServiceActivity restarted = tab3(home());
        // A new home screen starts with no session, but the autologin flag and the password saved
        // above are still in the prefs.
        assertEquals("您还未登录", text(restarted, R.id.patient_name));
        // With those remembered, the login screen logs in and closes without any typing.
        LoginActivity auto = next(click(restarted, R.id.rl_login), LoginActivity.class);
        waitFor(auto::isFinishing);
        // The saved token counts as valid only if the server's token map holds it as a key.
        assertTrue(tokens().containsKey(AppPrefs.readString("token", null)));
        assertEquals("abc123", AppPrefs.readString("password", null));
    }

    @Test
    public void wrongPasswordGetsTheServersError() throws Exception {
        LoginActivity login = loginScreen(newPatient("abc123"), "abc124");
        // The message comes from the server's reply, and the login screen stays open with no token
        // stored.
        assertEquals("证件号或密码错误", answer());
        assertFalse(login.isFinishing());
        assertNull(AppPrefs.readString("token", null));
    }

    @Test
    public void aLoginPromptGoesThroughTheSmsCheckToTheScreenItNamed() throws Exception {
        String card = newPatient("abc123");
        // This server-side flag makes the login hand over to the SMS check screen instead of
        // finishing.
        patient(card).put("mustCheck", true);
        HomepageActivityGrid menu = hospitalMenu();
        HospitalDetailActivity detail = next(click(menu, R.id.lay_yyxx), HospitalDetailActivity.class);
        // Booking from the hospital's detail screen needs a session, so it opens the login first.
        LoginActivity login = next(click(detail, R.id.btn_booking), LoginActivity.class);
        login.usernameEdit.setText(card);
        login.passwordEdit.setText("abc123");
        login.findViewById(R.id.login).performClick();

        CheckLoginActivity check = next(login, CheckLoginActivity.class);
        check.findViewById(R.id.tv_captcha).performClick();
        assertEquals("验证码将发送到您的手机上，请注意查收!", answer());
        check.captchaInput.setText("x");
        check.findViewById(R.id.btn_post).performClick();
        // A wrong code gets the server's refusal, and the check screen stays open for another try.
        assertEquals("验证码错误", answer());
        // Codes for this check are kept under "reg:" plus the patient's mobile, and slot 0 holds
        // the code itself.
        check.captchaInput.setText(sms("reg:" + patient(card).getString("patientMobile")));
        check.findViewById(R.id.btn_post).performClick();
        waitFor(check::isFinishing);
        // The login gets the check screen's result, which completes the login and goes on to the
        // screen the prompt named.
        returnResult(login, check);
        assertTrue(tokens().containsKey(AppPrefs.readString("token", null)));
        // The prompt named "0006": the login goes on to the favourites.
        assertEquals(MyCollectActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backingOutOfTheSmsCheckLeavesThePatientLoggedOut() throws Exception {
        String card = newPatient("abc123");
        patient(card).put("mustCheck", true);
        LoginActivity login = loginScreen(card, "abc123");
        CheckLoginActivity check = next(login, CheckLoginActivity.class);
        // Leaving the check screen with back returns a result but stores no token.
        check.onBackPressed();
        returnResult(login, check);
        assertNull(AppPrefs.readString("token", null));
    }

    @Test
    public void logoutClearsTheSessionAndTheLoginOffersTheAccountToForget() throws Exception {
        String card = newPatient("abc123");
        MyServiceActivity my = logIn(card, "abc123");
        my.findViewById(R.id.rl_exit).performClick();
        // The exit row asks for confirmation; `answer()` presses OK, which logs out and closes tab
        // 3.
        assertEquals("是否注销登录", answer());
        assertTrue(my.isFinishing());
        assertNull(AppPrefs.readString("token", null));

        my = tab3(Robolectric.buildActivity(IndexActivity.class).setup().get());
        my.findViewById(R.id.rl_login).performClick();
        LoginActivity login = next(my, LoginActivity.class);
        // The account forgotten on logout is still offered, prefilled as the username.
        assertEquals(card, login.usernameEdit.getText().toString());
        // Window focus is given by hand before the account list's first row is built.
        login.onWindowFocusChanged(true);
        login.accountAdapter.getView(0, null, null).findViewById(R.id.delImage).performClick();
        assertEquals("是否删除此账号记录", answer());
        // Deleting the only remembered account leaves an empty selected id rather than null.
        assertEquals("", AppPrefs.readString("selectAccountId", null));
        assertEquals(0, login.accountList.size());
    }

    @Test
    public void registerWithTheAgreementAndTheSmsCode() throws Exception {
        // Built like `newPatient`'s cards but never put on the server, so this card is
        // unregistered. The mobile takes the same 8-digit suffix after "139", making 11 digits.
        String card = "4401011990" + String.format("%08d", NEXT.incrementAndGet());
        String mobile = "139" + card.substring(10);
        MyServiceActivity my = tab3(home());
        my.findViewById(R.id.rl_register).performClick();
        UserRegisterActivity register = next(my, UserRegisterActivity.class);
        register.nameField.setText("赵六");
        register.phoneField.setText(mobile);
        register.cardField.setText(card);
        register.findViewById(R.id.tv_captcha).performClick();
        assertEquals("验证码将发送到您的手机上，请注意查收!", answer());
        register.passwordField.setText("abc123");
        register.password2Field.setText("abc123");
        register.captchaField.setText(sms("reg:" + mobile));
        register.findViewById(R.id.btn_register).performClick();

        // Without the agreement accepted, registering first opens the agreement screen. Its text
        // loads asynchronously, so it is waited for.
        UserRegisterAgreement agreement = next(register, UserRegisterAgreement.class);
        waitFor(() -> agreement.agreementText.getText().toString().contains("预约挂号服务协议"));
        agreement.findViewById(R.id.tv_accept).performClick();
        agreement.findViewById(R.id.btn_accept).performClick();
        returnResult(register, agreement);
        // Once the agreement's result comes back, the registration completes and opens the
        // personal centre.
        next(register, MyServiceActivity.class);
        assertEquals(card, AppPrefs.readString("idcard", null));
        assertTrue(tokens().containsKey(AppPrefs.readString("token", null)));
    }

    @Test
    public void registerRefusesABadPhoneAndAnIdAlreadyTaken() throws Exception {
        String card = newPatient("abc123");
        UserRegisterActivity register = next(click(tab3(home()), R.id.rl_register), UserRegisterActivity.class);
        AppPrefs.writeBoolean("isAccept", true); // the agreement accepted before, as in the test above
        register.nameField.setText("赵六");
        // A 10-digit phone is refused with a message. With 11 digits, the server then refuses the
        // card because `newPatient` already registered it.
        register.phoneField.setText("1390000000");
        register.cardField.setText(card);
        register.passwordField.setText("abc123");
        register.password2Field.setText("abc123");
        register.captchaField.setText("123456");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("手机号码输入不正确", answer());
        register.phoneField.setText("13900000000");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("该证件号已注册", answer());
    }

    @Test
    public void passwordMustBeResetAtLoginThroughTheFiveSteps() throws Exception {
        String card = newPatient("abc123");
        // This flag makes the login open the reset screen instead of finishing.
        patient(card).put("mustReset", true);
        LoginActivity login = loginScreen(card, "abc123");
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        assertEquals("重置密码", text(reset, R.id.tv_titlebar));
        // The patient's name is fetched from the server after the screen opens.
        waitFor(() -> text(reset, R.id.tv_username).equals("测试"));
        reset.findViewById(R.id.tv_captcha).performClick();
        assertEquals("获取验证码成功，请注意查收短信", answer());
        // Reset codes are kept under "reset:" plus the id the reset screen holds in `resetCid`.
        reset.captchaEdit.setText(sms("reset:" + reset.resetCid));
        reset.findViewById(R.id.btn_check).performClick();
        // The new-password fields only appear once the code has been accepted.
        waitFor(() -> reset.resetLayout.getVisibility() == View.VISIBLE);
        reset.passwordEdit.setText("new123");
        reset.passwordConfirmEdit.setText("new123");
        reset.findViewById(R.id.btn_reset).performClick();
        waitFor(reset::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        returnResult(login, reset);
        // After a reset the login clears the old password, so the new one is typed before logging
        // in.
        assertEquals("", login.passwordEdit.getText().toString());
        login.passwordEdit.setText("new123");
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void recoveringThePasswordFromTab3TakesTheCardAgainAfterAWrongOne() throws Exception {
        String card = newPatient("abc123");
        ResetPasswordActivity reset = next(click(tab3(home()), R.id.rl_find_password), ResetPasswordActivity.class);
        // `cid` is set asynchronously, so the card check below waits for it.
        waitFor(() -> reset.cid != null);
        // An all-zero card that no test registers, so the server answers that it is not
        // registered.
        reset.cardEdit.setText("440101000000000000");
        reset.findViewById(R.id.tv_check_card).performClick();
        assertEquals("该证件号未注册", answer());
        reset.cardEdit.setText(card);
        reset.findViewById(R.id.tv_check_card).performClick();
        waitFor(() -> text(reset, R.id.tv_username).equals("测试"));
    }

    @Test
    public void findPasswordTextsANewOne() throws Exception {
        String card = newPatient("abc123");
        // The screen reads the card and phone number from these prefs, not from any input fields.
        AppPrefs.writeString("idcard", card);
        AppPrefs.writeString("phoneNumber", patient(card).getString("patientMobile"));
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        find.findViewById(R.id.btn_getpassword).performClick();
        answer();
        assertTrue(find.isFinishing());
        // The server replaced the password with a new one that is sent by SMS.
        assertFalse("abc123".equals(patient(card).getString("password")));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        String card = newPatient("abc123");
        MyServiceActivity my = logIn(card, "abc123");
        my.findViewById(R.id.rl_password_manager).performClick();
        PasswordManagerActivity manager = next(my, PasswordManagerActivity.class);
        UpdatePasswordActivity update = next(click(manager, R.id.rl_update_password), UpdatePasswordActivity.class);
        update.currentPasswordField.setText("abc124");
        update.newPasswordField.setText("new123");
        update.confirmPasswordField.setText("new123");
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("原密码错误", answer());

        update.currentPasswordField.setText("abc123");
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("修改密码成功", answer());
        assertTrue(update.isFinishing());
        assertEquals("new123", patient(card).getString("password"));
        // Without auto-login the app keeps no password.
        assertNull(AppPrefs.readString("password", null));
    }

    @Test
    public void editTheProfileWithTheSmsCode() throws Exception {
        String card = newPatient("abc123");
        UpdatePatientActivity update = next(click(logIn(card, "abc123"), R.id.rl_updatepatient), UpdatePatientActivity.class);
        assertEquals(card, update.cardText.getText().toString());
        update.findViewById(R.id.tv_captcha).performClick();
        assertEquals("验证码发送成功，请注意查收短信", answer());
        // Spinner position 1 is stored as medical card type "1", as the last assertion checks.
        update.cardTypeSpinner.setSelection(1);
        update.medicardNumberField.setText("A12345");
        update.emailField.setText("new@example.com");
        // Profile codes are kept under "update:" plus the card.
        update.captchaField.setText(sms("update:" + card));
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("个人信息修改成功", answer());
        assertTrue(update.isFinishing());
        assertEquals("A12345", patient(card).getString("patientMediCard"));
        assertEquals("1", AppPrefs.readString("mediCardType", null));
    }

    @Test
    public void anExpiredSmsCodeIsRefused() throws Exception {
        String card = newPatient("abc123");
        UpdatePatientActivity update = next(click(logIn(card, "abc123"), R.id.rl_updatepatient), UpdatePatientActivity.class);
        update.findViewById(R.id.tv_captcha).performClick();
        answer();
        // Setting the second slot of the stored SMS entry to "0" is what makes the server refuse
        // the code as expired.
        sent("update:" + card)[1] = "0";
        update.captchaField.setText(sms("update:" + card));
        update.findViewById(R.id.btn_update).performClick();
        assertEquals("验证码已失效，请重新获取", answer());
        assertFalse(update.isFinishing());
    }

    @Test
    public void creditPointsListTheRecordsPageByPageAndTheRules() throws Exception {
        String card = newPatient("abc123");
        JSONArray records = patient(card).getJSONArray("xydList");
        // Twelve records are added, which is more than the 10 that the first page shows.
        for (int i = 0; i < 12; i++) {
            records.put(new JSONObject().put("ms", "按时就诊" + i).put("yymc", "市第一人民医院").put("ksmc", "内科")
                    .put("fz", "1").put("gbsj", "2026-11-02 08:30").put("lx", "1"));
        }
        XyjfActivity xyjf = next(click(logIn(card, "abc123"), R.id.tv_idcard), XyjfActivity.class);
        waitFor(() -> xyjf.pointsList.size() == 10);
        // The scroll listener is called directly with a scroll position and then the idle state,
        // which makes the screen load the next page.
        AbsListView.OnScrollListener scroll = shadowOf(xyjf.listView).getOnScrollListener();
        scroll.onScroll(xyjf.listView, 1, 10, 12);
        scroll.onScrollStateChanged(xyjf.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> xyjf.pointsList.size() == 12);

        xyjf.findViewById(R.id.btn_more).performClick();
        // The rule text is fetched when the button is pressed, and it stays null until then.
        waitFor(() -> xyjf.ruleText != null);
        assertTrue(xyjf.ruleText.contains("按时就诊一次加2分"));
    }

    @Test
    public void noticesFromTab3() throws Exception {
        NoticeActivity notices = next(click(tab3(home()), R.id.rl_show), NoticeActivity.class);
        waitFor(() -> notices.noticeAdapter.getCount() > 0);
        View first = notices.noticeAdapter.getView(0, null, notices.listView);
        assertEquals("元旦门诊安排", ((TextView) first.findViewById(R.id.tv_notice_title)).getText().toString());
        // The first notice's "more" view is hidden in its row.
        assertEquals(View.GONE, first.findViewById(R.id.tv_more).getVisibility());
    }

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        FeedBackActivity feedback = next(click(tab3(home()), R.id.rl_feedback), FeedBackActivity.class);
        String text = "挂号很方便" + NEXT.incrementAndGet();
        feedback.contentEdit.setText(text);
        feedback.findViewById(R.id.bt_feed_back).performClick();
        assertEquals("提交反馈成功", answer());
        assertTrue(feedback.isFinishing());
        // The server keeps the feedback, so its text shows up in the state's `feedbacks` field.
        assertTrue(state("feedbacks").toString().contains(text));
    }

    // ---- helpers ----

    /** Tab 3 of the bottom bar. */
    private static MyServiceActivity tab3(Activity from) throws Exception {
        // `linear3` is tab 3 in the bottom bar, and the tab opens `MyServiceActivity`.
        return next(click(from, R.id.linear3), MyServiceActivity.class);
    }

    /** Clicks a view of the screen and returns the screen. */
    private static Activity click(Activity activity, int id) {
        // Returning the same activity lets a click be chained into `next(...)`.
        activity.findViewById(id).performClick();
        return activity;
    }

    /** Tab 3's login row, then LoginActivity with the card and password sent. */
    private static LoginActivity loginScreen(String card, String password) throws Exception {
        // Each call builds a new home screen, so the login starts from a fresh tab 3.
        LoginActivity login = next(click(tab3(home()), R.id.rl_login), LoginActivity.class);
        login.usernameEdit.setText(card);
        login.passwordEdit.setText(password);
        // The login is returned without waiting, so callers can check for a dialog, a follow-on
        // screen or a finish.
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Logs in from tab 3 (which closes on the login's result) and opens tab 3 again. */
    private static MyServiceActivity logIn(String card, String password) throws Exception {
        IndexActivity index = home();
        MyServiceActivity my = tab3(index);
        my.findViewById(R.id.rl_login).performClick();
        LoginActivity login = next(my, LoginActivity.class);
        login.usernameEdit.setText(card);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.login).performClick();
        // The result is handed over only after the login has finished, so that its result code is
        // set.
        waitFor(login::isFinishing);
        returnResult(my, login);
        // Tab 3 finished on the result, so a new tab 3 is opened from the same home screen.
        return tab3(index);
    }

    /** Hands the result of a finished screen to the screen that started it for a result. */
    private static void returnResult(Activity caller, Activity finished) {
        // The intent that the caller sent for a result is passed back with the finished screen's
        // code and data, so the caller can match the request.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits for the message dialog the screen shows, returns its text and presses its OK button. */
    private static String answer() throws Exception {
        // A `ProgressDialog` is also an `AlertDialog`, so it is skipped here; otherwise a loading
        // spinner would be taken for the message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing the latest dialog makes the next `answer()` wait for a new one instead of
        // returning this one again.
        ShadowAlertDialog.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work started by the OK button complete before the test
        // goes on.
        shadowOf(getMainLooper()).idle();
        return shadowOf(dialog).getMessage().toString();
    }

    // The server runs in this JVM: its state is read as a user reads an SMS, and set up per test.

    private static Object state(String name) throws Exception {
        // The field is static, so it is read with a null target.
        Field field = Class.forName("backend.State").getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static String[] sent(String key) throws Exception {
        // Maps a key such as "reg:" + mobile to the entry stored for it; the entry is null if no
        // code was sent under that key.
        return (String[]) ((Map<?, ?>) state("smsCodes")).get(key);
    }

    private static String sms(String key) throws Exception {
        // Slot 0 of the entry is the code that the user would type.
        return sent(key)[0];
    }

    private static Map<?, ?> tokens() throws Exception {
        return (Map<?, ?>) state("tokens");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> patients() throws Exception {
        // The patients map is reached through a private static method, and puts on it register
        // patients directly.
        Method patients = Class.forName("backend.PatientService").getDeclaredMethod("patients");
        patients.setAccessible(true);
        return (Map<String, JSONObject>) patients.invoke(null);
    }

    private static JSONObject patient(String card) throws Exception {
        // Null for a card that the server does not know.
        return patients().get(card);
    }

    /** A patient of this test only, on the server: its card. */
    private static String newPatient(String password) throws Exception {
        // Each call takes a new suffix. The mobile is "139" plus the same suffix, so a card ending
        // in 00004322 gets 13900004322.
        String card = "4401011990" + String.format("%08d", NEXT.incrementAndGet());
        // Empty favourites, orders and credit records are set up front, so tests can add to them
        // through `patient(card)`.
        patients().put(card, new JSONObject().put("patientId", card)
                .put("patientCard", card).put("patientName", "测试").put("patientMobile", "139" + card.substring(10))
                .put("password", password).put("patientMediCardType", "0").put("collectHos", new JSONArray())
                .put("orders", new JSONArray()).put("xydList", new JSONArray()));
        return card;
    }
}

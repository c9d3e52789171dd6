/*
 * Runs a password reset as five numbered calls to "patientService", ResetPwd1 to ResetPwd5. Each
 * call shows loadingDialog and reports to the one queryCallback, passing its step number as the
 * trailing argument. ResetPwd1 is sent with an empty body as soon as onCreate has bound the views.
 * The later steps read cid, captchaCode, resetToken and resetCid from fields, so each of those
 * must hold a value before the step that sends it. The step methods are static and take the
 * activity as a parameter. validatePasswords reports the first problem it finds with the two
 * new-password entries in an alert dialog.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {

    ProgressHelper loadingDialog = new ProgressHelper();

    protected SocketRequester serviceClient = new SocketRequester();

    EditText cardEdit = null;
    private TextView checkCardView = null;

    TextView usernameView = null;
    TextView phoneView = null;

    EditText captchaEdit = null;
    private TextView captchaView = null;

    EditText passwordEdit = null;

    EditText passwordConfirmEdit = null;

    private Button resetButton = null;

    private Button checkButton = null;

    LinearLayout captchaLayout = null;

    LinearLayout passwordLayout = null;

    LinearLayout passwordConfirmLayout = null;

    LinearLayout checkLayout = null;

    LinearLayout resetLayout = null;

    /**
     * Step 2 sends captchaCode together with cid, while step 4 sends resetCid with the captcha the
     * user typed instead.
     */
    String captchaCode = null;

    String cid = null;

    /**
     * resetToken is sent in steps 3 and 5, and resetCid in steps 4 and 5. If either is still null,
     * Android's JSONObject.put leaves that key out of the request.
     */
    String resetToken = null;

    String resetCid = null;

    private View.OnClickListener checkCardClickListener = new ResetPasswordSubmitClickListener(this);

    private View.OnClickListener captchaClickListener = new ResetPasswordCodeClickListener(this);

    private View.OnClickListener checkClickListener = new ResetPasswordVerifyClickListener(this);

    private View.OnClickListener resetClickListener = new ResetPasswordConfirmClickListener(this);

    CancelCallback loadingCancelListener = new ResetPasswordDismissListener(this);

    /**
     * One callback receives the replies for all five steps; each send passes its own step number
     * with it.
     */
    ResponseCallback queryCallback = new ResetPasswordCallback(this);

    // Checks both new password entries and shows a hint dialog on the first problem found
    static boolean validatePasswords(ResetPasswordActivity activity, String password, String passwordConfirm) {
        // The checks run in this order: empty new password, empty confirmation, either entry
        // outside 6 to 12 trimmed characters, mismatch, then Chinese characters. valid becomes
        // true only when every check passes.
        boolean valid = false;
        if (password != null && !"".equals(password.trim())) {
            if (passwordConfirm != null && !"".equals(passwordConfirm.trim())) {
                // Length is measured on trimmed text, so " abc12 " counts as 5 characters and
                // triggers the length message.
                if (password.trim().length() >= 6 && password.trim().length() <= 12 && passwordConfirm.trim().length() >= 6
                        && passwordConfirm.trim().length() <= 12) {
                    // Equality compares the untrimmed strings. For example, "abc123 " and "abc123"
                    // both pass the length check at 6 characters, yet they are reported as not
                    // matching.
                    if (!password.equals(passwordConfirm)) {
                        DialogUtils.showAlert(activity, "提示", "两次新密码输入不一致");
                    } else if (!StringUtils.containsChinese(password.trim()) && !StringUtils.containsChinese(passwordConfirm.trim())) {
                        valid = true;
                    } else {
                        DialogUtils.showAlert(activity, "提示", "密码不能有汉字");
                    }
                } else {
                    DialogUtils.showAlert(activity, "提示", "密码应在6到12位字符之间");
                }
            } else {
                DialogUtils.showAlert(activity, "提示", "确认密码不能为空");
            }
        } else {
            DialogUtils.showAlert(activity, "提示", "新密码不能为空");
        }
        return valid;
    }

    /**
     * Step 2 sends the cid and captchaCode fields together with the card number typed into
     * cardEdit. The dialog opens only after every put succeeds, so a JSONException shows nothing
     * and sends nothing.
     */
    static void requestPatientInfo(ResetPasswordActivity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject request = new JSONObject();
            try {
                request.put("cid", activity.cid);
                request.put("captcha", activity.captchaCode);
                request.put("patientCard", activity.cardEdit.getText().toString());
                activity.loadingDialog.show(activity, "获取个人信息中...", activity.loadingCancelListener);
                activity.serviceClient.send("patientService", "ResetPwd2", request.toString(), "MT2", activity.queryCallback, 2);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Step 1 sends a literal empty JSON body, so it builds no JSONObject and cannot throw
     * JSONException.
     */
    final void loadResetInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            loadingDialog.show(this, "获取信息中...", loadingCancelListener);

            serviceClient.send("patientService", "ResetPwd1", "{}", "MT2", queryCallback, 1);
        }
    }

    /**
     * Step 3 sends only resetToken, tagged 3.
     */
    static void requestCaptcha(ResetPasswordActivity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject request = new JSONObject();
            try {
                request.put("resetToken", activity.resetToken);
                activity.loadingDialog.show(activity, "获取验证码中...", activity.loadingCancelListener);
                activity.serviceClient.send("patientService", "ResetPwd3", request.toString(), "MT2", activity.queryCallback, 3);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Step 4 pairs resetCid, not cid, with the text typed into captchaEdit, sent untrimmed.
     */
    static void verifyCaptcha(ResetPasswordActivity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject request = new JSONObject();
            try {
                request.put("cid", activity.resetCid);
                request.put("captcha", activity.captchaEdit.getText().toString());
                activity.loadingDialog.show(activity, "校验验证码中...", activity.loadingCancelListener);
                activity.serviceClient.send("patientService", "ResetPwd4", request.toString(), "MT2", activity.queryCallback, 4);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Step 5 sends the passwordEdit text untrimmed, together with resetToken and resetCid; the
     * confirmation entry is not sent.
     */
    static void submitNewPassword(ResetPasswordActivity activity) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            JSONObject request = new JSONObject();
            try {
                request.put("resetToken", activity.resetToken);
                request.put("pwd", activity.passwordEdit.getText().toString());
                request.put("cid", activity.resetCid);
                activity.loadingDialog.show(activity, "修改密码中...", activity.loadingCancelListener);
                activity.serviceClient.send("patientService", "ResetPwd5", request.toString(), "MT2", activity.queryCallback, 5);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);

        // Both extras are optional. A missing or empty idCard leaves cardEdit blank, and the title
        // extra is passed to initTitleBar as it is.
        String idCard = this.getIntent().getStringExtra("idCard");
        String titleName = this.getIntent().getStringExtra("title");

        initTitleBar(titleName);

        cardEdit = (EditText) findViewById(R.id.et_card);
        checkCardView = (TextView) findViewById(R.id.tv_check_card);

        usernameView = (TextView) findViewById(R.id.tv_username);
        phoneView = (TextView) findViewById(R.id.tv_phonenumber);

        captchaEdit = (EditText) findViewById(R.id.et_captcha);
        captchaView = (TextView) findViewById(R.id.tv_captcha);

        passwordEdit = (EditText) findViewById(R.id.et_password);

        passwordConfirmEdit = (EditText) findViewById(R.id.et_password2);

        resetButton = (Button) findViewById(R.id.btn_reset);

        checkButton = (Button) findViewById(R.id.btn_check);

        captchaLayout = (LinearLayout) findViewById(R.id.captcha_lay);
        passwordLayout = (LinearLayout) findViewById(R.id.password_lay);
        passwordConfirmLayout = (LinearLayout) findViewById(R.id.password_lay1);

        checkLayout = (LinearLayout) findViewById(R.id.lay_check);
        resetLayout = (LinearLayout) findViewById(R.id.lay_reset);

        if (!TextUtils.isEmpty(idCard)) {
            cardEdit.setText(idCard);
        }

        // Step 1 is sent before the click listeners are attached, so the first request goes out as
        // soon as the screen is created, with no user action.
        loadResetInfo();

        checkCardView.setOnClickListener(checkCardClickListener);

        captchaView.setOnClickListener(captchaClickListener);

        checkButton.setOnClickListener(checkClickListener);

        resetButton.setOnClickListener(resetClickListener);
    }
}

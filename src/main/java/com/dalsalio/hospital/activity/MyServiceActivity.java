/*
 * Builds the "my service" tab. onCreate looks up the menu rows and binds them to click listeners.
 * onResume rebuilds the screen state from stored preferences on each return. With a stored token
 * it shows the account rows, hides login, register and find-password, masks the ID card into the
 * name line and sends a "PatientInfo" request answered by patientInfoCallback. Without a token it
 * shows the reverse set with a login prompt. onActivityResult reacts to child screens by setting a
 * per-ID "notFirst" flag, clearing the login or closing this tab.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceActivity extends BaseActivity {
    private View checkLay;//检查更新layout
    private View codeLay;//查看二维码

    private View clearLay;//清除缓存
    private View moreLay;//更多

    private LinearLayout rlLogin = null; //立即登录
    private LinearLayout rlRegister = null; //注册


    private LinearLayout rlExit = null; //退出登录
    private LinearLayout rlRecord = null; //我的记录
    private LinearLayout rlUpdatePatient = null; //修改个人信息
    private LinearLayout rlFindPassword = null; //找回密码
    private LinearLayout rlPasswordManager = null; //密码管理
    private LinearLayout rlCheck = null; //检验检查
    private LinearLayout rlMyCollect = null; //我的收藏
    private LinearLayout rlShow = null; //公告信息

    private LinearLayout rlPhone = null; //拨打电话
    private LinearLayout rlFeedback = null; //意见反馈



    private LinearLayout rlHintSet = null;//健康提醒设置
    ImageView settingImage = null;

    private TextView patientName = null; //联系人姓名-
    TextView tvIdcard = null; //身份证号-

    ProgressHelper progressRequest = new ProgressHelper();
    protected SocketRequester serviceClient = new SocketRequester();


    /**
     * Receives the reply to the "PatientInfo" request that onResume sends when a token is stored.
     */
    private ResponseCallback patientInfoCallback = new ServicePointsListener(this);

    ResponseCallback serviceCallback = new UpdateCheckCallback(this);
    CancelCallback loadingCallback = new SyncCallback(this);

    DialogInterface.OnClickListener exitDialogListener = new HealthHintCloseListener(this);
    DialogInterface.OnClickListener cancelDialogListener = new ExitConfirmListener2(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from request 19 sets a flag keyed by the stored ID plus "notFirst", e.g.
        // "12345notFirst". Nothing is written when no idcard is stored.
        if (requestCode == 19) {
            String idcard = AppPrefs.readString("idcard", null);
            if (idcard != null) {
                AppPrefs.writeBoolean(idcard + "notFirst", true);
            }

        } else if (requestCode == 18 && resultCode == 7) {
            LogoutHelper.clearLoginData();
            finish();
        }
        // Checked on its own after the chain above: request 5 returning 8 closes this tab.
        if (requestCode == 5 && resultCode == 8) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_service);
        rlLogin = (LinearLayout) findViewById(R.id.rl_login);
        rlRegister = (LinearLayout) findViewById(R.id.rl_register);
        patientName = (TextView) findViewById(R.id.patient_name);
        tvIdcard = (TextView) findViewById(R.id.tv_idcard);
        rlExit = (LinearLayout) findViewById(R.id.rl_exit);
        rlRecord = (LinearLayout) findViewById(R.id.rl_record);
        rlUpdatePatient = (LinearLayout) findViewById(R.id.rl_updatepatient);
        rlFindPassword = (LinearLayout) findViewById(R.id.rl_find_password);
        rlPasswordManager = (LinearLayout) findViewById(R.id.rl_password_manager);
        rlCheck = (LinearLayout) findViewById(R.id.rl_check);
        rlMyCollect = (LinearLayout) findViewById(R.id.rl_my_collect);
        rlHintSet = (LinearLayout) findViewById(R.id.rl_hint_set);
        settingImage = (ImageView) findViewById(R.id.iv_setting_img);

        rlShow = (LinearLayout) findViewById(R.id.rl_show);

        rlPhone = (LinearLayout) findViewById(R.id.rl_phone);
        rlFeedback = (LinearLayout) findViewById(R.id.rl_feedback);

        //更多按钮单击触发事件
        moreLay = findViewById(R.id.rl_more);
        moreLay.setOnClickListener(new MoreClickListener2(this));


        setTitle(R.string.my_service);

        rlLogin.setOnClickListener(new LoginForResultClickListener(this));
        rlRegister.setOnClickListener(new RegisterClickListener2(this));

        rlUpdatePatient.setOnClickListener(new UpdatePatientClickListener(this));
        rlRecord.setOnClickListener(new OrderRecordClickListener(this));
        rlExit.setOnClickListener(new LogoutConfirmClickListener(this));
        rlFindPassword.setOnClickListener(new ResetPasswordClickListener(this));

        rlPasswordManager.setOnClickListener(new PasswordManagerClickListener(this));
        rlCheck.setOnClickListener(new CheckActivityClickListener(this));
        rlMyCollect.setOnClickListener(new CollectClickListener(this));

        settingImage.setOnClickListener(new HealthHintClickListener(this));
        rlShow.setOnClickListener(new NoticeClickListener(this));

        rlPhone.setOnClickListener(new PhoneDialClickListener(this));
        rlFeedback.setOnClickListener(new FeedbackClickListener(this));

        tvIdcard.setOnClickListener(new XyjfClickListener(this));
        patientName.setOnClickListener(new LoginRedirectClickListener(this));
        checkLay = findViewById(R.id.check_lay);
        checkLay.setOnClickListener(new CheckUpdateClickListener(this));
        codeLay = findViewById(R.id.code_lay);
        codeLay.setOnClickListener(new ShowImageClickListener(this));
        clearLay = findViewById(R.id.clear_lay);
        clearLay.setOnClickListener(new ClearCacheClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels pending requests only on the first Back press event (repeat count 0), so a held
        // key does not cancel repeatedly. The key then goes on to the base handling as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            serviceClient.cancel();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, "comeMyServiceActivity");
        // The preference defaults to "1", so a user who never set it sees the open image. A stored
        // value other than "1" or "0" leaves the image as it was.
        if ("1".equals(AppPrefs.readString("healthHint", "1"))) {
            settingImage.setImageResource(R.drawable.iv_setting_open);
        } else if ("0".equals(AppPrefs.readString("healthHint", "1"))) {
            settingImage.setImageResource(R.drawable.iv_setting_close);
        }

        // 如果token存在，则已经登录
        String token = AppPrefs.readString("token", null);
        // Row visibility depends only on a non-empty stored token. The rows are switched before,
        // and independently of, the PatientInfo reply.
        if (!TextUtils.isEmpty(token)) {
            rlUpdatePatient.setVisibility(View.VISIBLE);
            rlRecord.setVisibility(View.VISIBLE);
            rlExit.setVisibility(View.VISIBLE);
            rlPasswordManager.setVisibility(View.VISIBLE);
            rlCheck.setVisibility(View.VISIBLE);
            rlMyCollect.setVisibility(View.VISIBLE);
            rlFindPassword.setVisibility(View.GONE);
            rlLogin.setVisibility(View.GONE);
            rlRegister.setVisibility(View.GONE);
            String cardNo = AppPrefs.readString("idcard", null);

            // An ID of 18 or more characters is masked. The first 6 characters and everything from
            // index 14 on stay visible around eight asterisks. An 18-character number therefore
            // shows 6 + 8 + 4 characters, in full-width brackets after the stored username.
            if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 17) {
                StringBuilder sbIdcard = new StringBuilder();
                sbIdcard = sbIdcard.append(AppPrefs.readString("username", null)).append("（").append(cardNo.substring(0, 6)).append("********").append(cardNo.substring(14, cardNo.length())).append("）");
                patientName.setText(sbIdcard);
            } else if (!TextUtils.isEmpty(cardNo)) {
                patientName.setText(cardNo);
            }

            // Offline, only a toast appears and the name line keeps the locally built text.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(getString(R.string.no_network));
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The token is known to be non-empty in this branch, so the "" default is not
                    // reached.
                    jsonObject.put("token", AppPrefs.readString("token", ""));
                } catch (JSONException e) {
                }

                serviceClient.send("patientService", "PatientInfo", jsonObject.toString(), "PC2", patientInfoCallback, 1);
            }
        } else {
            // These logged-out texts overwrite whatever an earlier logged-in resume displayed.
            patientName.setText("您还未登录");
            tvIdcard.setText("如果您还没有账户,请先注册");
            rlLogin.setVisibility(View.VISIBLE);
            rlFindPassword.setVisibility(View.VISIBLE);
            rlRegister.setVisibility(View.VISIBLE);
            rlUpdatePatient.setVisibility(View.GONE);
            rlRecord.setVisibility(View.GONE);
            rlExit.setVisibility(View.GONE);
            rlPasswordManager.setVisibility(View.GONE);
            rlMyCollect.setVisibility(View.GONE);
            rlCheck.setVisibility(View.GONE);
        }

        // Runs on every resume, so tab index 3 is re-selected whenever this screen returns to the
        // front.
        initTabBar();
        selectTab(3);

    }
}

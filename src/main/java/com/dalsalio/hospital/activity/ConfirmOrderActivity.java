/*
 * Shows a booking summary built from values that earlier screens saved in AppPrefs, fetches a
 * captcha for the chosen number, and submits the order with the captcha the user typed. onResume
 * re-reads the preferences on every resume. A number picked in the screen for request code 6 is
 * written back in onActivityResult, which runs before onResume, so the summary shows it at once.
 * The captcha and order requests share one requester and one response callback and differ in the
 * last argument: 2 for the captcha, 1 for the order. Without a saved "resNumber", the page shows
 * only an alert whose button closes it.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认预约信息页
 * 
 */
public class ConfirmOrderActivity extends BaseActivity {

	private TextView silkPersonView;
	private TextView idCardView;
	private TextView phoneView;
	private TextView hospitalView;
	private TextView departmentView;
	private TextView doctorNameView;
	private TextView silkTimeView;
	private TextView feeView;
	private EditText captchaEdit;
	private View changeCaptchaView;
	private Button cancelButton;
	private Button submitButton;

	private LinearLayout doctorLayout;
	private LinearLayout silkPersonLayout;
	private String orderNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_order);
		setTitle(R.string.title_order_confirm);

		phoneView = (TextView) findViewById(R.id.et_patientPhone);
		doctorLayout = (LinearLayout) findViewById(R.id.doctor);
		silkPersonLayout = (LinearLayout) findViewById(R.id.silk_person);
		silkPersonView = (TextView) findViewById(R.id.et_silk_person);
		idCardView = (TextView) findViewById(R.id.et_idcard);
		hospitalView = (TextView) findViewById(R.id.et_hospital);
		departmentView = (TextView) findViewById(R.id.et_department);
		doctorNameView = (TextView) findViewById(R.id.et_doctor);
		silkTimeView = (TextView) findViewById(R.id.et_silk_time);
		feeView = (TextView) findViewById(R.id.et_silk_fee);
		captchaEdit = (EditText) findViewById(R.id.et_captcha);
		changeCaptchaView = findViewById(R.id.change_et_captcha);
		// captchaImageView and scrollView are declared further down in the class; they are
		// assigned here with the other views.
		captchaImageView = (ImageView) findViewById(R.id.captcha_img);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);
		scrollView = (ScrollView) findViewById(R.id.scrollview);

		doctorLayout.setOnClickListener(new DoctorSelectClickListener(this));

		changeCaptchaView.setOnClickListener(new SubmitNetworkListener(this));
		cancelButton.setOnClickListener(new BackClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		silkPersonLayout.setOnClickListener(new SwitchAccountClickListener(
				this));

		// The captcha field gets a listener for focus changes and another for clicks.
		captchaEdit.setOnFocusChangeListener(new ScrollOnFocusListener(this));
		captchaEdit.setOnClickListener(new ScrollClickListener(this));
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
		MobclickAgent.onEvent(this, "comeConfirmOrderActivity");

		// Re-read on each resume, so a number chosen while the activity was paused is picked up
		// here.
		orderNumber = AppPrefs.readString("resNumber", null);

		if (TextUtils.isEmpty(orderNumber)) {
			/**
			 * 没有就诊序号，则不允许提交
			 */
			DialogUtils
					.showAlert(this, "提示", "您还没有选择具体就诊序号", confirmListener);
		} else {

			// When the saved idcard equals this fixed value, that same value is shown as the
			// person's name instead of the saved username.
			if ("10086".equals(AppPrefs.readString("idcard", null))) {
				silkPersonView.setText("10086");
			} else
				silkPersonView.setText(AppPrefs.readString("username", null));
			idCardView.setText(AppPrefs.readString("idcard", null));
			// The empty default for doctorTitle keeps the title part blank when nothing is saved.
			hospitalView.setText(AppPrefs.readString("doctorTitle", "")
					+ "  "
					+ AppPrefs.readString("hospitalName", null));
			departmentView.setText(AppPrefs.readString("departName", null));
			doctorNameView.setText(AppPrefs.readString("doctorName", null));
			phoneView.setText(AppPrefs.readString("phoneNumber", ""));
			String time = "";
			String date = AppPrefs.readString("resDate", null);
			if (!TextUtils.isEmpty(date)) {
				// Expects at least eight characters: 0–3 as year, 4–5 as month, 6–7 as day. A
				// shorter non-empty value makes substring throw StringIndexOutOfBoundsException.
				date = date.substring(0, 4) + "年" + date.substring(4, 6) + "月"
						+ date.substring(6, 8) + "日";
				time += date;
				// "0" appends the morning marker and "1" the afternoon marker; any other value
				// adds nothing.
				if ("0".equals(AppPrefs.readString("resTimeSign", null)))
					time += "上午";
				else if ("1".equals(AppPrefs.readString("resTimeSign", null)))
					time += "下午";
			}
			String resTime = AppPrefs.readString("resTime", null);
			if (!TextUtils.isEmpty(resTime)) {
				// Only values of four or more characters with no colon are reformatted. For
				// example, "0930" goes through formatHourMinute, while "09:30" or "930" are
				// appended unchanged.
				resTime = resTime.length() >= 4 && !resTime.contains(":") ? DateUtils
						.formatHourMinute(resTime)
						: resTime;
				time += resTime;
			}
			// The order_number string resource is formatted with the saved number and always
			// appended last.
			time += getResources().getString(R.string.order_number, orderNumber);
			silkTimeView.setText(time);
			// With no saved fee, only the currency suffix is shown.
			feeView.setText(AppPrefs.readString("regFee", "") + "元");

			// The captcha is requested only when a login token is saved. Otherwise the field stays
			// empty and any submission needs a code typed without an image.
			if (!TextUtils.isEmpty(AppPrefs.readString("token", null))) {
				requestCaptcha();
			}

		}
	}

	/**
	 * Used by the missing-number alert in onResume; closes the page when the user confirms.
	 */
	private DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	};

	DialogInterface.OnClickListener dialogClickListener = new RetryDialogListener(this);

	private CancelCallback loadingListener = new ConfirmCallback(this);
	ScrollView scrollView = null;
	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester httpService = new SocketRequester();

	private ResponseCallback responseCallback = new OrderResultCallback(this);

	Handler handler2 = new Handler();

	ImageView captchaImageView;

	final void requestCaptcha() {
		// Clears the field so it never holds a code typed for an earlier captcha image.
		captchaEdit.setText("");

		JSONObject json = new JSONObject();

		try {

			json.put("hosId", AppPrefs.readString("hospitalId", null));
			json.put("numId", AppPrefs.readString("numId", null));
			loadingDialog.show(this, "正在获取验证码...", loadingListener);
			Log.i("me", "获取验证码=" + json.toString());
			httpService
					.send("getPltCodeService", "QueryOrderCode", json.toString(),
							"PC2", responseCallback, 2);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交订单
	 */
	public final void submitOrder() {
		String captchaStr = captchaEdit.getText().toString();
		// An empty captcha only shows a toast; no request is sent and no dialog opens.
		if (TextUtils.isEmpty(captchaStr)) {
			// 提示输入验证码
			showToast("请输入验证码");
		} else {
			// 若验证码不为空，则可以提交了
			JSONObject json = new JSONObject();
			try {
				// Every value comes from AppPrefs. With org.json, putting a null value removes the
				// key, so unsaved values are left out of the payload instead of being sent as
				// null.
				json.put("numResourceId", AppPrefs.readString("numId", null));
				json.put("hosId", AppPrefs.readString("hospitalId", null));
				json.put("deptId", AppPrefs.readString("deptHisCode", null));
				json.put("docId", AppPrefs.readString("docHisId", null));
				json.put("schemeId", AppPrefs.readString("schemeId", null));
				json.put("orderTime", AppPrefs.readString("resTime", null));
				json.put("orderTimeSign", AppPrefs
						.readString("resTimeSign", null));
				json.put("orderNumber", AppPrefs.readString("resNumber", null));
				json.put("hosName", AppPrefs.readString("hospitalName", null));
				json.put("deptName", AppPrefs.readString("departName", null));
				json.put("docName", AppPrefs.readString("doctorName", null));
				json.put("resDate", AppPrefs.readString("resDate", null));
				json.put("orderCode", captchaStr);
				Log.i("me", "提交订单传入参数" + "  et_captcha_str=" + captchaStr
						+ " numResourceId="
						+ AppPrefs.readString("numId", null)
						+ "  hosId=" + AppPrefs.readString("hospitalId", null)
						+ "  deptId="
						+ AppPrefs.readString("deptHisCode", null) + " docId="
						+ AppPrefs.readString("docHisId", null) + " schemeId="
						+ AppPrefs.readString("schemeId", null) + " orderTime="
						+ AppPrefs.readString("resTime", null)
						+ " orderTimeSign="
						+ AppPrefs.readString("resTimeSign", null)
						+ " orderNumber="
						+ AppPrefs.readString("resNumber", null)
						+ " hosName="
						+ AppPrefs.readString("hospitalName", null)
						+ " deptName="
						+ AppPrefs.readString("departName", null) + " docName="
						+ AppPrefs.readString("doctorName", null) + " resDate="
						+ AppPrefs.readString("resDate", null));
				loadingDialog.show(this, "正在提交预约...", loadingListener);
				// Mode 1 lets the shared response callback tell this reply apart from the captcha
				// reply, which is mode 2.
				httpService.send("orderService", "RegisterOrder", json
						.toString(), "PC2", responseCallback, 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result codes 1 and 9 are passed up to the caller, and the page closes; other
		// results from request 22 leave it open.
		if (requestCode == 22) {
			if (resultCode == 1) {
				setResult(1);
				finish();
			} else if (resultCode == 9) {
				setResult(9);
				finish();
			}

		} else if (requestCode == 18) {
			// Result 7 clears saved login data and closes the page.
			if (resultCode == 7) {
				LogoutHelper.clearLoginData();
				finish();
			}
		} else if (requestCode == 6) {
			/**
			 * 获取跳转后，设置选中的就诊序号
			 */
			if (resultCode == 2) {
				// Only numId, resNumber and resTime are updated. Other saved booking values such
				// as resDate stay as they were. The intent must be non-null here.
				AppPrefs
						.writeString("numId", data.getStringExtra("numId"));
				AppPrefs.writeString("resNumber", data
						.getStringExtra("resNumber"));
				AppPrefs.writeString("resTime", data
						.getStringExtra("resTime"));
			}
		}

	}

}

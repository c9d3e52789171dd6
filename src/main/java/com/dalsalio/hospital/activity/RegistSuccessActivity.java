/*
 * Confirms a booked appointment. onCreate reads the hospital, department, doctor, number, phone,
 * date and time from AppPrefs and formats them into the confirmation views. It then writes null to
 * "resNumber" and "resTime". resendSms sends an order id to smsService "SendOrderMsg", and the
 * resend button's listener is given this activity and the intent's orderId. The back key, and
 * request 7 returning result 1, both set result 1 and finish.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistSuccessActivity extends BaseActivity {
	private TextView doctorText;
	private TextView departmentText;
	private TextView silkTimeText;
	private TextView hintPhoneText;
	
	private Button resendButton;
	private Button recordButton;
	
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();

	/**
	 * The request carries only the orderId; the reply goes to responseCallback and cancels go to
	 * progressCallback.
	 */
	public final void resendSms(String orderId) {
		try {
			// 构建请求参数并开始请求
			JSONObject reqData = new JSONObject();
			reqData.put("orderId", orderId);
			// 显示framework的dialog
			progressHelper.show(RegistSuccessActivity.this, "正在重发短信...", progressCallback);
			requestService.send("smsService", "SendOrderMsg", reqData.toString(), 
					"PC2", responseCallback, 1);
		} catch (JSONException e) {
			// On a JSONException only the stack trace is printed and nothing is sent.
			e.printStackTrace();
		}
	}		

	private ResponseCallback responseCallback = new RegistSuccessResultListener(this);
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Request 7 with result 1 passes result 1 up and closes. Request 18 with result 7 clears
		// login data but keeps the screen.
		if (reqCode == 7) {
			if (resultCode == 1) {
				setResult(1);
				finish();
			}
		} else if (reqCode == 18) {
			if (resultCode == 7) {
				LogoutHelper.clearLoginData();
			}
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_success);
		this.setTitle(R.string.title_regist_success);
		doctorText = (TextView) findViewById(R.id.et_doctor);//医院医生
		departmentText = (TextView) findViewById(R.id.et_department);//科室
		silkTimeText= (TextView) findViewById(R.id.et_silk_time);//时间
		hintPhoneText =(TextView) findViewById(R.id.hint_msg_phone);
		resendButton = (Button) findViewById(R.id.send_again);
		recordButton = (Button) findViewById(R.id.regist_record);
		
		String hospitalText = AppPrefs.readString("hospitalName", null);
		String departText = AppPrefs.readString("departName", null);
		String doctorName = AppPrefs.readString("doctorName",null);
		String resNum = AppPrefs.readString("resNumber", null);
		String phoneText = AppPrefs.readString("phoneNumber", null);
		
		String resDate = AppPrefs.readString("resDate", null);
		String resDateDisplay = "";
		// resDate must hold at least eight characters in yyyyMMdd form, or substring throws. For
		// example, "YYYYMMDD" becomes "YYYY年MM月DD日".
		if (!TextUtils.isEmpty(resDate)) {
			String resDate1=resDate.substring(0, 4);String resDate2=resDate.substring(4, 6);
			String resDate3=resDate.substring(6, 8);
			resDate = resDate1+ "年" + resDate2+ "月" + resDate3 +"日";
			resDateDisplay += resDate;
			// A resTimeSign of "0" appends the morning label and "1" the afternoon label; any
			// other value appends nothing.
			if ("0".equals(AppPrefs.readString("resTimeSign", null))){
				resDateDisplay += "上午";
			} else if("1".equals(AppPrefs.readString("resTimeSign", null))) {
				resDateDisplay += "下午";
			}
		}
		
		String resTime = AppPrefs.readString("resTime", null);
		String resTimeDisplay = resTime;
		if (!TextUtils.isEmpty(resTime)) {
			// A time of four or more characters without a colon goes through
			// DateUtils.formatHourMinute; any other time is shown as stored.
			if(resTime.length() >=4 && !resTime.contains(":")){
				resTimeDisplay = DateUtils.formatHourMinute(resTime);
			}else{
				resTimeDisplay = resTime;
			}
		}
		
		// String.format writes a null phoneText as the text "null".
		hintPhoneText.setText(String.format(getString(R.string.hint_msg1), phoneText));
		doctorText.setText(doctorName + " " + hospitalText);
		departmentText.setText(departText);
		// For example, resNum "12" ends the text with "第12号"; concatenation writes a null resDate
		// or resNum as "null".
		silkTimeText.setText(resDate + resTimeDisplay + "第" + resNum + "号");
		
		// These keys are cleared after display, so a later read of them returns null.
		AppPrefs.writeString("resNumber", null);
		AppPrefs.writeString("resTime", null);

		// The orderId is null if the intent has no "orderId" extra.
		final String orderId = getIntent().getStringExtra("orderId");
		
		// 重发短信
		resendButton.setOnClickListener(new OrderNumberClickListener(this, orderId));
		
		// 预约记录
		recordButton.setOnClickListener(new SuccessRecordClickListener(this));
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean isHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			setResult(1);
			finish();
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	
	private CancelCallback progressCallback = new RegistSuccessDismissListener(this);
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "successClickEvent");
	}


	@Override
	public void setTitle(int resId) {
		super.setTitle(resId);
		// Every call to setTitle hands the title-bar back button to SuccessBackClickListener,
		// built with this activity.
		backButton.setOnClickListener(new SuccessBackClickListener(this));
	}
 }

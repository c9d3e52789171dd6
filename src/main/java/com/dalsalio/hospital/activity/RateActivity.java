/*
 * Lets the user give star ratings to the platform, the hospital and the doctor for one order, then
 * submit them. onResume reads the order and appointment details from intent extras, fills the
 * summary views, and loads the doctor photo through ImageLoader from a URL built from the hospital
 * and doctor ids. Each star-bar change maps the whole-star count to a label in ratingLabels.
 * submitRate packs the three scores, the ids and today's date into a JSON request for rateService
 * "SaveRate"; the reply goes to rateResponseCallback and dialog cancels go to uploadCallback.
 * ImageLoader2 is given this activity in onCreate and its requests are cleared in onDestroy.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RateActivity extends BaseActivity {
	
	/**
	 * The index equals the star count: index 0 is the prompt shown for zero stars, and 1 to 5 run
	 * from least to most satisfied.
	 */
	private static final String[] ratingLabels = new String[] {
		"请进行评价", 
		"非常不满意", 
		"不满意", 
		"一般", 
		"满意", 
		"很满意"
	};
	
	/**
	 * Only ratings 0 to 5 change the text; any other value leaves the TextView as it was. For
	 * example, rating 3 sets ratingLabels[3].
	 */
	public static void setRatingLabel(int rating, TextView textView) {
		if (rating==5) {
			textView.setText(ratingLabels[5]);
		} else if (rating==4) {
			textView.setText(ratingLabels[4]);
		} else if (rating==3) {
			textView.setText(ratingLabels[3]);
		} else if (rating==2) {
			textView.setText(ratingLabels[2]);
		} else if (rating==1) {
			textView.setText(ratingLabels[1]);
		} else if (rating==0) {
			textView.setText(ratingLabels[0]);
		}
	}
	
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();
	RatingBar platformRatingBar = null;
	RatingBar hospitalRatingBar = null;
	RatingBar doctorRatingBar = null;
	TextView platformCommentText = null;
	TextView hospitalCommentText = null;
	TextView doctorCommentText = null;
	private TextView rateButton = null;
	private TextView registResultText = null;
	private TextView registResultNumberText = null;
	private TextView registRealFeeText = null;
	private ImageView doctorImage = null;
	private TextView doctorNameText = null;
	private TextView doctorGradeText = null;
	private TextView hospitalText = null;
	private TextView registFeeText = null;
	
	String platformHospitalId = null;
	private String platformDocId = null;
	String orderId = null;
	String deptId = null;
	String docId = null;
	
	private String registResult = null;
	private String registResultNumber = null;
	private String registRealFee = null;
	private String doctorName = null;
	private String hospital = null;
	private String depName = null;
	private String registFee = null;
	
	/**
	 * Starts true; disableRate is the only shown code that sets it to false.
	 */
	boolean rateEnabled=true;
	/**
	 * The format slots are filled in onResume with the hospital id, the hospital id again, then
	 * the doctor id.
	 */
	private String doctorImageUrlTemplate = "http://images.example/static/docpic/%s/%s_%s.jpg";

	/**
	 * The scores are sent as ints. The hosId, orderId, deptId and docId values come from the
	 * caller, not from the fields of the same names.
	 */
	void submitRate(String hosId, String orderId, int ratePlat, int rateHospital, int rateDoctor,
			String deptId, String docId) {
		// 向服务器提交评价记录
		JSONObject jsonReqObj = new JSONObject();				
		try {
			jsonReqObj.put("hosId", hosId);
			jsonReqObj.put("orderId", orderId);
			// 评价内容
			jsonReqObj.put("ratePlat", ratePlat);
			jsonReqObj.put("rateHospital", rateHospital);
			jsonReqObj.put("rateDoctor", rateDoctor);
			// 其他信息				
			jsonReqObj.put("deptId", deptId);
			jsonReqObj.put("docId", docId);	
			// clinicTime is the device's current date as eight digits in yyyyMMdd form, not a date
			// taken from the intent.
			jsonReqObj.put("clinicTime", new SimpleDateFormat("yyyyMMdd").format(new Date()));
			progressHelper.show(this, "正在提交评价中...", uploadCallback);
			//开始请求数据
			requestService.send("rateService", "SaveRate", 
					jsonReqObj.toString(),
					"PC2", rateResponseCallback, 1);
		} catch (JSONException e) {
			// On a JSONException only a log line is written; no dialog is shown and no request is
			// sent.
			Log.i("me", "提交评价失败" + e.getMessage());
		}
	}
	
	void disableRate() {
		rateEnabled = false;
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Request 18 with result 7 clears login data; every other result is ignored and the screen
		// stays open.
		if (reqCode == 18) {
			if (resultCode == 7) {
				LogoutHelper.clearLoginData();
			}
		} 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		// ImageLoader2 is bound to this activity here and released in onDestroy.
		ImageLoader2.setActivity(this);
		initTitleBar("医生评价");
		
		platformRatingBar = (RatingBar) findViewById(R.id.platform_comment_ratingBar);
		hospitalRatingBar = (RatingBar) findViewById(R.id.hospital_comment_ratingBar);
		doctorRatingBar = (RatingBar) findViewById(R.id.doctor_comment_ratingBar);
		platformCommentText = (TextView) findViewById(R.id.platform_comment_text);
		hospitalCommentText = (TextView) findViewById(R.id.hospital_comment_text);
		doctorCommentText = (TextView) findViewById(R.id.doctor_comment_text);
		rateButton = (TextView) findViewById(R.id.btn_rate);
		registResultText = (TextView) findViewById(R.id.tv_regist_result);
		registResultNumberText = (TextView) findViewById(R.id.tv_regist_result_number);
		registRealFeeText = (TextView) findViewById(R.id.tv_regist_real_fee);
		doctorImage = (ImageView) findViewById(R.id.doctor_img);
		doctorNameText = (TextView) findViewById(R.id.doctor_name);
		doctorGradeText = (TextView) findViewById(R.id.doctor_grade);
		hospitalText = (TextView) findViewById(R.id.hospital);
		registFeeText = (TextView) findViewById(R.id.tv_regist_fee);
		
		// Each bar gets its own listener instance; the listener tells the bars apart by reference.
		platformRatingBar.setOnRatingBarChangeListener(new RatingBarChangedListener());
		hospitalRatingBar.setOnRatingBarChangeListener(new RatingBarChangedListener());
		doctorRatingBar.setOnRatingBarChangeListener(new RatingBarChangedListener());
		
		rateButton.setOnClickListener(rateClickListener);
	}
	
	@Override
	protected void onDestroy() {
		// Pending image requests are cleared before the base class tears the activity down.
		ImageLoader2.clearRequests();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The extras are read on every resume, so the views are refilled each time the screen
		// returns.
		Intent intent = getIntent();
		
		platformHospitalId = intent.getStringExtra("pltHosId");
		platformDocId = intent.getStringExtra("pltDocId");
		orderId = intent.getStringExtra("orderId");
		deptId = intent.getStringExtra("deptId");
		docId = intent.getStringExtra("docId");
		
		registResult = intent.getStringExtra("registResult");
		registResultNumber = intent.getStringExtra("registResultNumber");
		registRealFee = intent.getStringExtra("registRealFee");
		doctorName = intent.getStringExtra("doctorName");
		hospital = intent.getStringExtra("hospital");
		depName = intent.getStringExtra("depName");
		registFee = intent.getStringExtra("registFee");
		
		registResultText.setText(registResult);
		registResultNumberText.setText(registResultNumber);
		registRealFeeText.setText(registRealFee);
		// 加载医生图片
		ImageLoader.loadImage(doctorImage, String.format(doctorImageUrlTemplate, platformHospitalId, platformHospitalId, platformDocId), 
				AppDataStore.getDownloadDir(), R.drawable.iv_doctor_img);
		doctorNameText.setText(doctorName);
		// The grade view is hidden only when the doctor name equals the generic-doctor label;
		// nothing here shows it again.
		if ("普通医生".equals(doctorName)) {
			doctorGradeText.setVisibility(View.GONE);
		}
		// String concatenation writes a missing extra as the text "null" here.
		hospitalText.setText(hospital+"  "+depName);
		registFeeText.setText(registFee);
	}
	
	private View.OnClickListener rateClickListener = new RateSubmitClickListener(this);
	
	/**评价星数点击事件*/
	private class RatingBarChangedListener implements RatingBar.OnRatingBarChangeListener{
		
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			// The cast truncates fractional stars, so 3.5 becomes 3.
			int ratingIntVal = (int)rating;
			if (ratingBar==platformRatingBar) {
				setRatingLabel(ratingIntVal, platformCommentText);
			} else if (ratingBar==hospitalRatingBar) {
				setRatingLabel(ratingIntVal, hospitalCommentText);
			} else {
				setRatingLabel(ratingIntVal, doctorCommentText);
			}
		}
	}

	CancelCallback uploadCallback = new RateCallback(this);
	
	ResponseCallback rateResponseCallback = new RateResponseListener(this);
	
	// 评价对话框
	DialogInterface.OnClickListener ratingDialogListener = new RateExitClickListener(this);
}

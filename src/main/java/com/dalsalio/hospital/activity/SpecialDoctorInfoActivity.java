/*
 * Shows an expert doctor's details and lets the user add the doctor to their collection. onCreate
 * binds the views, reads the hospital, department and doctor ids from the intent, loads the avatar
 * and wires the buttons. onResume uses a cached doctor JSON from buildCacheKey when one exists,
 * and otherwise queries it over the socket. saveCollect sends the collection request through the
 * same collectListener, and only the request type passed differs (1 for the query, 2 for
 * collecting).
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家医生
 */
public class SpecialDoctorInfoActivity extends BaseActivity {

	/** 医生头像地址 */
	private String docImageUrlFormat = "http://www.health-portal.example/static/docpic/%s/%s_%s.jpg";

	/** 医生名字 */
	private TextView nameView = null;

	/** 医院和科室名字 */
	private TextView hospitalView = null;

	/** 医生头像 */
	private ImageView avatarView = null;

	/** 好评率 */
	private TextView rateView = null;

	/** 职务和职称 */
	private TextView gradeView = null;

	/** 方案 */
	private View leftButton = null;

	/**
	 * Filled from the "pltHosId" extra, and used twice in docImageUrlFormat as both the directory
	 * and the file-name prefix.
	 */
	String imageDir = null;

	/**
	 * Filled from "pltDocId", the last part of the image file name.
	 */
	String imageName = null;

	/** 预约 */
	private View rightButton = null;

	/** 医院id */
	String hospitalId = null;

	/** 医院科室id */
	String departmentId = null;

	/** 医生id */
	String docId = null;

	/** 专家医生名字 */
	String docName = null;

	/** 请求类型 */
	int queryRequestType = 1, collectRequestType = 2;

	ProgressHelper loadingHelper = new ProgressHelper();

	protected SocketRequester serviceRequester = new SocketRequester();

	ResponseCallback collectListener = new SpecialDoctorInfoResponseHandler(this);

	private TextView introView,timeView;

	/**
	 * 绑定医生信息
	 * 
	 * @param json
	 *            数据源
	 */
	final void bindDoctorInfo(JSONObject json) {
		// Reads data.docInfo and does nothing if either level is missing.
		JSONObject dataJson = JsonUtils.getChildObject(json, "data");
		if (dataJson != null) {
			JSONObject docJson = JsonUtils.getChildObject(dataJson, "docInfo");
			if (docJson != null) {
				nameView.setText(JsonUtils.getString(docJson, "docName"));
				String titleStr = JsonUtils.getString(docJson, "docTitle");
				String titleNote = JsonUtils.getString(docJson, "");
				String rateDoc = JsonUtils.getString(docJson, "rateDoc");
				String intro=JsonUtils.getString(docJson, "docIntro");
				String clinicTime=JsonUtils.getString(docJson, "clinicTime");
				String docJob=JsonUtils.getString(docJson, "docJob");
				String grade = "";
				// Intro and clinic time are set only when non-empty, so empty fields keep the
				// layout's existing text.
				if(!TextUtils.isEmpty(intro)){
					introView.setText(intro);
				}
				
				if(!TextUtils.isEmpty(clinicTime)){
					timeView.setText(clinicTime);
				}
				// Grade joins job, title and note with two spaces after each present part. For
				// example, job "Director" and title "Chief" give "Director  Chief  ".
				if(!TextUtils.isEmpty(docJob)){
					grade += docJob+"  ";
				}
				if (!TextUtils.isEmpty(titleStr)) {
					grade += titleStr + "  ";
				} else {
					grade += "";
				}
				if (!TextUtils.isEmpty(titleNote)) {
					grade += titleNote;
				}
				
				gradeView.setText(grade);
				String docIntro = JsonUtils.getString(docJson, "docIntro");
				// 专家信息 或 专家特长
				if (docIntro != null && !"".equals(docIntro)) {
					"".equals(docIntro.trim());
				}
				// 好评率
				if ("0".equals(rateDoc) || rateDoc == null
						|| TextUtils.isEmpty(rateDoc)) {
					rateView.setText("");
				} else {
					rateView.setText(rateDoc);
				}
				
			}
		}
	}

	/**
	 * 获取缓存数据的key
	 * 
	 * @return
	 */
	final String buildCacheKey() {
		// Concatenates hospital id and doctor id, and a null id appears as "null". For example,
		// ids "7" and "301" give "7301".
		String key =  "" + hospitalId + "" + docId+"";
		return key;
	}

	/**
	 * 收藏医生
	 */
	static void saveCollect(SpecialDoctorInfoActivity activity) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		} else if (!TextUtils.isEmpty(activity.docId)) {
			try {
				JSONObject request = new JSONObject();
				request.put("collectContent", activity.docId);
				request.put("deptId", activity.departmentId);
				request.put("collectType", "2");
				// The progress dialog is shown only after every put succeeds, so a JSONException
				// leaves no dialog open.
				activity.loadingHelper.show(activity, "正在添加收藏中...",
						activity.loadingCallback);
				activity.serviceRequester.send("myCollectService", "SaveCollect",
						request.toString(), "PC2", activity.collectListener,
						activity.collectRequestType);
			} catch (JSONException excp) {
				// 忽略
			}
		} else {
			DialogUtils.showDialog(activity, "", "普通医生不提供收藏");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_doctor_info);

		leftButton = findViewById(R.id.left_btn);
		rightButton = findViewById(R.id.right_btn);
		nameView = (TextView) this.findViewById(R.id.doctor_name);
	
		avatarView = (ImageView) this.findViewById(R.id.doctor_img);
		gradeView = (TextView) this.findViewById(R.id.doctor_grade);
		hospitalView = (TextView) this.findViewById(R.id.hospital);
		rateView = (TextView) this.findViewById(R.id.tv_rate);
		introView = (TextView) this.findViewById(R.id.tv_docintro);
		timeView = (TextView) this.findViewById(R.id.tv_time);
		Intent intent = getIntent();
		hospitalId = intent.getStringExtra("hospitalId");
		departmentId = intent.getStringExtra("hisDepartmentId");
		docId = intent.getStringExtra("docId");
		docName = intent.getStringExtra("docName");
		imageDir = intent.getStringExtra("pltHosId");
		imageName = intent.getStringExtra("pltDocId");
		initTitleBar(docName);
		// 加载图片
		if (imageDir != null && imageName != null) {
			ImageLoader.loadImage(avatarView,
					String.format(docImageUrlFormat, imageDir, imageDir,
							imageName), AppDataStore.getDownloadDir(),
					R.drawable.iv_doctor_img);
		}

		this.rightButton.setOnClickListener(new SpecialDoctorInfoBookClickListener(
				this));
		leftButton.setOnClickListener(new SpecialDoctorInfoSchemeClickListener(
				this));
		// Hospital and department names come from preferences, not from the intent.
		hospitalView.setText(AppPrefs.readString("hospitalName", "")
				+ "  " + AppPrefs.readString("departName", ""));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "SpecialDoctorInfoActivityCome");
		nameView.setText(docName);
		// Without a doctor id nothing is loaded, and only the name from the intent is shown.
		if (!TextUtils.isEmpty(docId)) {
			JSONObject jso = AppDataStore.readTmpFile09(buildCacheKey());
			if (jso != null) {

				bindDoctorInfo(jso);
			} else {
				JSONObject request = new JSONObject();
				try {
					request.put("docId", docId);
					Log.i("", "" + docId);
					loadingHelper
							.show(this, "正在查询医生详情中...", loadingCallback);
					serviceRequester.send("doctorService",
							"QueryDocInfo", request.toString(), "MT2",
							collectListener, queryRequestType);
				} catch (JSONException excp) {
					Log.i("", "SelectArrangementActivity查询医生详情出错"
							+ excp.getMessage());
				}
			}
		}
	}

	/**
	 * Instance initialisers run before onCreate, so this callback already exists when onResume or
	 * saveCollect passes it to the progress dialog.
	 */
	CancelCallback loadingCallback = new SpecialDoctorInfoFinishHandler(this);

}

/*
 * Shows one inspection report read from a cached file. The file name is fixed when the activity
 * object is built, from the stored checkInspectId and reportHospitalId preferences; if
 * checkInspectId is unset, its null default is concatenated as the text null. onCreate binds the
 * text views and reads the specialHosId extra, which decides whether the patient name is shown.
 * onResume reads the file and displays its rep object on every resume.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;

import org.json.JSONObject;

// 检查报告详情
public class InspectReportActivity extends BaseActivity {
	/** 缓存文件名 */
	private String reportCacheFile = AppPrefs
			.readString("checkInspectId", null)
			+ AppPrefs.readString("reportHospitalId", "") + "inspectReport.dat";
	private TextView reportIdText = null;
	private TextView nameText = null;
	private TextView sexText = null;
	private TextView deptText = null;
	private TextView projectText = null;
	private TextView fileText = null;
	private TextView checkTimeText = null;
	private TextView reportTimeText = null;
	private TextView descriptionText = null;
	private TextView diagnoseText = null;
	private TextView suggestText = null;
	// 特殊处理医院
	private String specialHosId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Login data is cleared only for request code 18 returning result code 7; every other
		// result is ignored.
		if (requestCode == 18 && resultCode == 7) {
			LogoutHelper.clearLoginData();
		}
	}

	/**
	 * 初始化
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inspect_report);

		initTitleBar("检查报告");
		// specialHosId may be absent and so null; onResume calls equals on the resource string, so
		// a null id just fails the match.
		specialHosId = getIntent().getStringExtra("specialHosId");

		reportIdText = (TextView) findViewById(R.id.tv_report_id);
		nameText = (TextView) findViewById(R.id.tv_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		deptText = (TextView) findViewById(R.id.tv_depart_name);
		projectText = (TextView) findViewById(R.id.tv_check_project);
		fileText = (TextView) findViewById(R.id.tv_check_file);
		checkTimeText = (TextView) findViewById(R.id.tv_check_time);
		reportTimeText = (TextView) findViewById(R.id.tv_report_time);
		descriptionText = (TextView) findViewById(R.id.tv_report_description);
		diagnoseText = (TextView) findViewById(R.id.tv_report_diagnose);
		suggestText = (TextView) findViewById(R.id.tv_report_suggest);
	}

	/**
	 * 初始化数据
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Reading happens in onResume so returning to the screen redraws from the current cache
		// content; a null result leaves every view as it is.
		JSONObject retObj = AppDataStore.readTmpFile14(reportCacheFile);
		Log.i("me", "检查报告详情=" + retObj);
		if (retObj != null) {
			JSONObject childObject = JsonUtils.getChildObject(retObj, "rep");
			if (childObject != null) {
				// 创建时间
				String colTime = JsonUtils.getString(childObject, "colTime");
				// 科室名称
				String deptName = JsonUtils.getString(childObject, "deptName");
				// 检查项目
				String itemName = JsonUtils.getString(childObject, "itemName");
				// 报告ID
				String pacsId = JsonUtils.getString(childObject, "pacsId");
				// 病人姓名
				String patientName = JsonUtils.getString(childObject,
						"patientName");
				// 病人性别
				String patientSex = JsonUtils.getString(childObject,
						"patientSex");
				// 登记时间
				String regTime = JsonUtils.getString(childObject, "regTime");
				// 报告描述
				String repDesc = JsonUtils.getString(childObject, "repDesc");
				// 报告诊断
				String repDiag = JsonUtils.getString(childObject, "repDiag");
				// 报告状态
				String repState = JsonUtils.getString(childObject, "repState");
				// 报告建议
				String repSugg = JsonUtils.getString(childObject, "repSugg");
				// 报告时间
				String repTime = JsonUtils.getString(childObject, "repTime");
				// 审核时间
				String reviewTime = JsonUtils.getString(childObject,
						"reviewTime");

				// 检查位置
				String checkPoint = JsonUtils.getString(childObject,
						"checkPoint");

				reportIdText.setText(pacsId);
				// The patient name is replaced by the fixed text 10086 when the stored idcard
				// equals that same text or when specialHosId equals the showHosId resource.
				if ("10086".equals(AppPrefs.readString("idcard", null)) || getString(R.string.showHosId).equals(specialHosId)) {
					nameText.setText("10086");
				} else {
					nameText.setText(patientName);
				}

				sexText.setText(patientSex);
				deptText.setText(deptName);
				projectText.setText(itemName);
				fileText.setText(checkPoint);
				descriptionText.setText(repDesc);
				diagnoseText.setText(repDiag);
				suggestText.setText(repSugg);

				// Times are parsed as millisecond counts, with 0 marking a failed or missing
				// value; because both parses share one try, a bad regTime also skips repTime and
				// leaves it 0.
				long lRegTime = 0, lRepTime = 0;
				try {
					lRegTime = Long.parseLong(regTime);
					lRepTime = Long.parseLong(repTime);
				} catch (Exception ex) {
				}

				// Only positive values are formatted, so an unparsable or zero time leaves the
				// view's existing text in place.
				if (lRegTime > 0) {
					checkTimeText.setText(DateUtils.formatMillis(lRegTime,
							"yyyy-MM-dd HH:mm:ss"));
				}
				if (lRepTime > 0) {
					reportTimeText.setText(DateUtils.formatMillis(lRepTime,
							"yyyy-MM-dd HH:mm:ss"));
				}
			}
		}
	}
}

/*
 * Shows one lab report's details from a JSON file stored on the device. onCreate inflates the
 * header and project layouts and adds them as list headers. Each onResume reads the file, takes
 * the "rep" object inside "report", fills the header fields and attaches detailAdapter. When the
 * read returns null or has no "report" object, the fields keep their layout text and no adapter is
 * set.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.CheckReportAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;

import org.json.JSONObject;

public class CheckReportActivity extends BaseActivity {

	/**
	 * The name joins checkInspectId, reportHospitalId and "checkReport.dat", read once when the
	 * instance is created; Java string joining turns a missing checkInspectId, whose default is
	 * null, into the text "null".
	 */
	private String reportFile = (AppPrefs.readString(
			"checkInspectId", null) + AppPrefs.readString("reportHospitalId", "")) + "checkReport.dat";
	private TextView reportIdText = null;
	private TextView patientNameText = null;
	private TextView patientSexText = null;
	private TextView departmentText = null;
	private TextView checkProjectText = null;
	private TextView checkFileText = null;
	private TextView checkTimeText = null;
	private TextView reportTimeText = null;
	private ListView reportListView = null;
	private CheckReportAdapter detailAdapter = null;
	private LinearLayout headView = null;
	private LinearLayout projectView = null;
	private String specialHosId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if ((requestCode == 18) && (resultCode == 7)) {
			LogoutHelper.clearLoginData();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_report);
		initTitleBar("检验报告");
		specialHosId = getIntent().getStringExtra("specialHosId");
		LayoutInflater inflater = getLayoutInflater();
		headView = (LinearLayout) inflater.inflate(
				R.layout.check_head, null);
		projectView = (LinearLayout) inflater
				.inflate(R.layout.check_project,
						null);
		reportIdText = (TextView) headView
				.findViewById(R.id.tv_report_id);
		patientNameText = (TextView) headView.findViewById(R.id.tv_name);
		patientSexText = (TextView) headView.findViewById(R.id.tv_sex);
		departmentText = (TextView) headView.findViewById(R.id.tv_depart_name);
		checkProjectText = (TextView) headView
				.findViewById(R.id.tv_check_project);
		checkFileText = (TextView) headView.findViewById(R.id.tv_check_file);
		checkTimeText = (TextView) headView.findViewById(R.id.tv_check_time);
		reportTimeText = (TextView) headView.findViewById(R.id.tv_report_time);
		reportListView = (ListView) findViewById(R.id.ll_list);

		// Headers are added here, before setAdapter, which runs only in onResume; ListView on
		// older Android versions throws when addHeaderView comes after an adapter is set.
		reportListView.addHeaderView(headView);
		reportListView.addHeaderView(projectView);

		detailAdapter = new CheckReportAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		JSONObject detail = AppDataStore
				.readTmpFile14(reportFile);
		Log.i("me", "检验报告详情="+detail);
		if (detail != null) {
			JSONObject report = JsonUtils.getChildObject(detail,
					"report");
			JSONObject reportObject = JsonUtils.getChildObject(report, "rep");

			if (report != null) {
				String str1 = JsonUtils.getString(reportObject, "deptName");
				String itemName = JsonUtils.getString(reportObject, "itemName");
				String str3 = JsonUtils.getString(reportObject, "patientName");
				String str4 = JsonUtils.getString(reportObject, "reviewTime");
				String str5 = JsonUtils.getString(reportObject, "regTime");
				String str6 = JsonUtils.getString(reportObject, "patientSex");
				String str7 = JsonUtils.getString(reportObject, "repState");
				String str8 = JsonUtils.getString(reportObject, "colTime");
				String str9 = JsonUtils.getString(reportObject, "repTime");
				String sampleName = JsonUtils.getString(reportObject, "sampleName");
				String lisId = JsonUtils.getString(reportObject, "lisId");
				reportIdText.setText(lisId);
				// The name field shows "10086" instead of patientName when the idcard preference
				// equals that text or when specialHosId equals the showHosId string resource.
				if (("10086".equals(AppPrefs.readString("idcard",
								null)))
						|| (getString(R.string.showHosId).equals(specialHosId))) {
					patientNameText.setText("10086");
				} else {
					patientNameText.setText(str3);
				}
				patientSexText.setText(str6);
				departmentText.setText(str1);
				checkProjectText.setText(itemName);
				checkFileText.setText(sampleName);
				// A missing or non-numeric time, such as "abc", stays 0 and its field keeps its
				// layout text; only positive values are formatted as yyyy-MM-dd HH:mm:ss.
				long l1 = 0L;
				try {
					l1 = Long.parseLong(str8);
				} catch (Exception e) {
				}
				long l2 = 0L;
				try {
					l2 = Long.parseLong(str9);
				} catch (Exception e) {
				}
				if (l1 > 0L) {
					checkTimeText.setText(DateUtils.formatMillis(l1,
							"yyyy-MM-dd HH:mm:ss"));
				}
				if (l2 > 0L) {
					reportTimeText.setText(DateUtils.formatMillis(l2,
							"yyyy-MM-dd HH:mm:ss"));
				}

				// Set only on a resume where a report is found; a ListView shows its header views
				// only once an adapter is attached, so the headers stay hidden until then.
				reportListView.setAdapter(detailAdapter);
			}
		}
	}
}

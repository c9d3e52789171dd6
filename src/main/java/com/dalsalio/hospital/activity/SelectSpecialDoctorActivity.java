/*
 * Lists the doctors of the department chosen earlier; the hospital and department codes are read
 * from preferences. On resume it shows an alert if either code is missing. Otherwise it checks a
 * cached file for a "docList" array, and when that array is absent and the network is up it sends
 * QueryDeptDocList with the department code. The reply goes to doctorCallback, and the request can
 * be cancelled through loadingCancelListener. A child activity returning result code 1 closes this
 * screen too.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.SpecialDoctorAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSpecialDoctorActivity extends BaseActivity {

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();
	SpecialDoctorAdapter doctorAdapter = null;
	int queryDoctorCode = 1;
	/**
	 * Built once when the activity is constructed, so later preference changes do not rename it
	 * for this instance; hospital "3" and department "A01" give "introduceh3dA01.dat".
	 */
	String introFileName = "introduceh" + AppPrefs.readString("hospitalId", null) + "d"
			+ AppPrefs.readString("deptHisCode", null) + ".dat";

	/**
	 * 显示医生列表的ListView
	 */
	private ListView doctorListView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_special_doctor);
		// ImageLoader2 is bound to this activity here, and its pending requests are cleared in
		// onDestroy.
		ImageLoader2.setActivity(this);
		doctorAdapter = new SpecialDoctorAdapter(this);
		doctorListView = (ListView) findViewById(R.id.list2);
		String deptName = AppPrefs.readString("departName", "");
		initTitleBar(deptName);
		doctorListView.setAdapter(doctorAdapter);
	}

	@Override
	protected void onDestroy() {
		ImageLoader2.clearRequests();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String hosCode = AppPrefs.readString("hospitalId", null);
		// Each missing code shows an alert wired to alertListener and returns early, so no cache
		// read or request happens.
		if (hosCode == null) {
			DialogUtils.showAlert(this, "提示", "您还没有选择医院", alertListener);
			return;
		}
		String departCode = AppPrefs.readString("deptHisCode", null);
		if (departCode == null) {
			DialogUtils.showAlert(this, "提示", "您还没有选择科室", alertListener);
			return;
		}
		JSONObject obj = AppDataStore.readTmpFile08(introFileName);
			JSONArray docList = JsonUtils.getChildArray(obj, "docList");
			// With a cached list, the adapter is only told to redraw and no request is sent.
			if (docList != null) {
				doctorAdapter.notifyDataSetChanged();
			} else {
				if (!NetworkUtils.isNetworkAvailable(this)) {
					showToast(getString(R.string.no_network));
				} else {
					JSONObject object = new JSONObject();
					try {
						object.put("deptId", departCode);
						loadingDialog.show(this, "正在查询医生列表中...",
								loadingCancelListener);
						requestService.send("doctorService",
								"QueryDeptDocList", object.toString(), "MT2",
								doctorCallback, queryDoctorCode);
					} catch (JSONException e) {
						// A failure while building the request body is only logged; no dialog is
						// shown and no request is made.
						Log.i("me", "SelectDoctorActivity查询医生列表出错"
								+ e.getMessage());
					}
				}
			}
	}

	private CancelCallback loadingCancelListener = new SpecialDoctorCancelListener(this);
	private ResponseCallback doctorCallback = new SpecialDoctorResponseListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child returning result code 1 closes this screen as well, whatever the request code.
		if (resultCode == 1) {
			finish();
		}
	}
	private DialogInterface.OnClickListener alertListener = new SpecialDoctorFinishClickListener(this);
}

/*
 * Shows a list of lab reports looked up by barcode, using the shared title bar and a list whose
 * item taps go to BarcodeItemClickListener. queryBarcodeReport builds a JSON request from the
 * stored hospital id and a lisId, shows a loading dialog, and sends the request through
 * serviceClient; the reply goes to responseCallback and cancelling the dialog goes to
 * loadingCallback, both helper objects built around this activity. onCreate only sets up the view
 * and adapter and sends no query itself.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.BarcodeReportAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName BarcodeCheckActivity.java
 * @Description 检验检查Activity
 */
public class BarcodeCheckActivity extends BaseActivity {

	/**
	 * Both report paths are computed once, when the activity instance is created, so a later
	 * change to the stored hospital id does not change them.
	 */
	String checkReportPath = AppPrefs.readString(
			"reportHospitalId", "") + "checkReport.dat";
	String barcodeCheckReportPath = AppPrefs.readString(
			"reportHospitalId", "") + "bracodeCheckReport.dat";
	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester serviceClient = new SocketRequester();
	private BarcodeReportAdapter adapter = null;
	private MyListView listView = null;
	int requestType = 1;
	private int reportType = 2;
	String lastQueryId = null;
	// 加载框取消事件
	CancelCallback loadingCallback = new BarcodeCheckListener(BarcodeCheckActivity.this);
	// 条码检查报告响应回调
	ResponseCallback responseCallback = new BarcodeCheckResultCallback(BarcodeCheckActivity.this);

	/**
	 * 按条码查询检验报告
	 */
	void queryBarcodeReport(String lisId) {
		// Without a network connection only a toast is shown: no dialog appears and no request is
		// sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject param = new JSONObject();
				// Both put calls come before show, so if building the JSON throws, no dialog is
				// shown and nothing is sent.
				param.put("hosId", AppPrefs.readString("reportHospitalId", ""));
				param.put("lisId", lisId);
				// The dialog is shown before the request goes out, with loadingCallback handling a
				// cancel.
				loadingDialog.show(this, "正在查询中...", loadingCallback);
				serviceClient.send("hosRepService", "QueryLisReportInfo", param.toString(), "MT2", responseCallback,
						requestType);
			} catch (JSONException e) {
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 18 with result 7 clears login data and closes the screen. Because super is
		// not called, BaseActivity's own result-7 logout does not run for any other request code.
		if (requestCode == 18) {
			switch (resultCode) {
			case 7:
				LogoutHelper.clearLoginData();
				finish();
				break;
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_list);
		initTitleBar("检验检查报告记录");
		listView = (MyListView) findViewById(R.id.ll_list);
		adapter = new BarcodeReportAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BarcodeItemClickListener(this));
	}

}

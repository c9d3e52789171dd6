/*
 * Lists the bookable number resources for one doctor schedule in a grid and passes taps to
 * OrderItemClickListener. On each resume it checks in order that hospitalId, deptHisCode and the
 * schedule values schemeId, resDate and resTimeSign are stored in AppPrefs, showing a hint dialog
 * for the first missing group. With all of them present and a network available, it sends
 * QueryNumResourceListForPat, and SelectOrderResponseListener receives the reply.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.ResNumberAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectOrderActivity extends BaseActivity {
	ProgressHelper loadingHelper;
	protected SocketRequester requestService;
	/**
	 * Trailing type value 1 passed with the number-resource request.
	 */
	int requestType;
	ResNumberAdapter timeAdapter;
	ArrayList timeSlots;
	private GridView timeGrid;
	private ResponseCallback requestCallback;
	private CancelCallback responseCallback;
	private android.content.DialogInterface.OnClickListener dialogClickListener;
	private android.widget.AdapterView.OnItemClickListener itemClickListener11;

	public SelectOrderActivity() {
		loadingHelper = new ProgressHelper();
		requestService = new SocketRequester();
		requestType = 1;
		itemClickListener11 = new OrderItemClickListener(this);
		requestCallback = new SelectOrderResponseListener(this);
		responseCallback = new SelectOrderCancelListener(this);
		dialogClickListener = new SelectOrderFinishClickListener(this);
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		if (i == 18 && j == 7)
			LogoutHelper.clearLoginData();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.select_order);
		setTitle(R.string.title_ordertime);
		timeGrid = (GridView) findViewById(R.id.gridView);
		timeAdapter = new ResNumberAdapter(this);
		timeGrid.setAdapter(timeAdapter);
		timeGrid.setOnItemClickListener(itemClickListener11);
	}

	@Override
	protected void onDestroy() {
		// Closes a progress dialog left open by a request still pending when the screen is
		// destroyed.
		loadingHelper.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppPrefs.readString("hospitalId", null) == null)
			DialogUtils.showDialog(this, getResources().getString(R.string.hint), getResources().getString(R.string.default_hospital),dialogClickListener);
		else if (AppPrefs.readString("deptHisCode", null) == null)
			DialogUtils.showDialog(this, getResources().getString(R.string.hint), getResources().getString(R.string.default_depart),dialogClickListener);
		else if (AppPrefs.readString("schemeId", null) == null
				|| AppPrefs.readString("resDate", null) == null
				|| AppPrefs.readString("resTimeSign", null) == null)
			DialogUtils.showDialog(this, getResources().getString(R.string.hint), getResources().getString(R.string.default_doctor),dialogClickListener);
		else if (!NetworkUtils.isNetworkAvailable(this))
			showToast(getString(R.string.no_network));
		else {
			// The body carries the three stored schedule values unchanged; a JSONException from
			// put skips the dialog and the request and only prints the trace.
			JSONObject jsonobject = new JSONObject();
			try {
				jsonobject.put("schemeId",AppPrefs.readString("schemeId", null));
				jsonobject.put("resDate", AppPrefs.readString("resDate", null));
				jsonobject.put("resTimeSign", AppPrefs.readString("resTimeSign", null));
				Log.i("me",(new StringBuilder()).append(" SCHEME_ID=").append(AppPrefs.readString("schemeId", null)).append(" RES_DATE=").append(AppPrefs.readString("resDate", null)).toString());
				Log.i("me",(new StringBuilder()).append("查号带参数=").append(jsonobject.toString()).toString());
				loadingHelper.show(this, "正在查询中...", responseCallback);
				// Sent with requestType 1; cancelling the progress dialog is routed to
				// SelectOrderCancelListener.
				requestService.send("numResourceService","QueryNumResourceListForPat", jsonobject.toString(), "PC2",requestCallback, requestType);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}

}

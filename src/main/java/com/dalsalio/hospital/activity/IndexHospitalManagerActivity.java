/*
 * Lists every hospital for the app under the second bottom tab, with pull-to-refresh. onResume
 * picks the request: the PC2 variant when a token is stored and MT2 otherwise, showing a progress
 * dialog only while hospitalList is still empty. Both requests carry the current page and report
 * to the same requestCallback. Without a network the user gets a toast and the refresh header is
 * closed, and back returns to IndexActivity.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.BaseListAdapter;
import com.dalsalio.zsyybz.adapter.HospitalManagerAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexHospitalManagerActivity extends BaseActivity {
	// 定义查询对话框
	ProgressHelper loadingDialog = new ProgressHelper();
	// 网络查询类
	protected SocketRequester requestClient = new SocketRequester();

	/**
	 * Sent as the trailing argument of each SearchApkHosList request; it starts at 1, and nothing
	 * in this class changes it.
	 */
	int page = 1;

	/** 适配器 */
	BaseListAdapter adapter = null;
	/** 列表 */
	MyListView listView;
	/** 列表 */
	ArrayList hospitalList = new ArrayList();
	boolean hasSearched = false;

	/**
	 * 取消加载文本区域触屏
	 */
	private CancelCallback loadingCancelListener = new RefreshCallback3(this);

	/**
	 * 响应回调
	 */
	private ResponseCallback requestCallback = new HospitalListResponseListener(
			this);

	/**
	 * smooth true skips the progress dialog; onResume passes true once the list already has items.
	 */
	void requestHospitalList(boolean smooth) {
		// 执行网络请求
		if (NetworkUtils.isAvailable(this)) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("apkName", getString(R.string.param_name));
				// 提示刷新
				if (!smooth) {
					loadingDialog.show(this, "正在查询医院...", loadingCancelListener);
				}
				requestClient.send("jxClientService", "SearchApkHosList",
						jsonObject.toString(), "MT2", requestCallback, page);
			} catch (JSONException ex) {
			}
		} else {
			this.showToast(getString(R.string.no_network));
			// Without a network nothing is sent, so the pull-to-refresh state is ended here.
			updateRefreshTime();
		}
	}

	/**
	 * Same request as requestHospitalList except for the PC2 flag; onResume uses it only when a
	 * token is stored.
	 */
	void requestHospitalListWithToken(boolean smooth) {
		// 执行网络请求
		if (NetworkUtils.isAvailable(this)) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("apkName", getString(R.string.param_name));
				// 提示刷新
				if (!smooth) {
					loadingDialog.show(this, "正在查询医院...", loadingCancelListener);
				}
				requestClient.send("jxClientService", "SearchApkHosList",
						jsonObject.toString(), "PC2", requestCallback, page);
			} catch (JSONException ex) {
			}
		} else {
			this.showToast(getString(R.string.no_network));
			updateRefreshTime();
		}
	}

	/**
	 * 更新下拉刷新时间
	 */
	final void updateRefreshTime() {
		// Passes the current time, formatted to the second, as the string given to
		// onRefreshComplete.
		listView.onRefreshComplete(DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"));
	}

	@Override
	public final void initTitleBar(String title) {
		// 添加标题内容
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		moreButton = (Button) findViewById(R.id.btn_more);
		titleView.setText(title);
		moreButton.setVisibility(View.GONE);

		backButton.setOnClickListener(new HomeClickListener(this));
	}

	/**
	 * Reruns the onResume choice of request; with items already present that is the variant
	 * without a dialog.
	 */
	public final void refresh() {
		onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_manager);

		// 标题
		initTitleBar("所有医院");

		// 列表
		listView = (MyListView) findViewById(R.id.list);
		adapter = new HospitalManagerAdapter(this, hospitalList);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RefreshListener(this));

		ImageLoader2.setActivity(this);
		initTabBar();
		selectTab(2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestClient.cancel();
		ImageLoader2.clearRequests();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press cancels the request and goes back to the home screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// The first back press cancels any pending request, brings an existing IndexActivity
			// to the front instead of stacking a new one, and finishes this screen; the event is
			// still passed to the default handler afterwards.
			requestClient.cancel();

			Intent intent2 = new Intent(IndexHospitalManagerActivity.this,
					IndexActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent2);
			IndexHospitalManagerActivity.this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 友盟分析
		MobclickAgent.onEvent(this, "IndexHospitalManagerActivityCome");

		// An empty list means a first load, so the request shows a progress dialog; otherwise it
		// reloads quietly.
		if (this.hospitalList == null || this.hospitalList.size() <= 0) {
			if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
				requestHospitalList(false);
			} else {
				requestHospitalListWithToken(false);
			}
		} else {
			if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
				requestHospitalList(true);
			} else {
				requestHospitalListWithToken(true);
			}
		}
	}
}

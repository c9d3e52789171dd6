/*
 * Shows a paged list of the user's appointment orders, fetched through the orderService
 * "QueryHosOrderListPage" call on a SocketRequester. onResume sends the first query, but only
 * while orderList is empty. Each query carries pageNo and a hospital id string read from AppPrefs:
 * "hospitalId" when fromFlag is true, "hospitalIds" otherwise. loadNextPage sends the same query
 * with request tag 2. Replies go to responseCallback and dialog cancels go to progressCallback,
 * and both are built with this activity. When a child screen returns certain results,
 * onActivityResult clears the list and resets pageNo, so the reload starts again from the first
 * page.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.RegistRecordAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecordActivity extends BaseActivity{
	private MyListView recordList = null;
	TextView noMessageText = null;
	
	RegistRecordAdapter adapter = null;
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();
	/**
	 * Starts at 1 and is sent as a string, for example "1"; resetPageNo sets it back to 1.
	 */
	int pageNo = 1;
	/**
	 * The same list object is handed to RegistRecordAdapter in onCreate, so clearing it and then
	 * calling notifyDataSetChanged empties the shown rows.
	 */
	ArrayList orderList = new ArrayList();
	boolean loading3 = false;
	int unused=0;
	/**
	 * Picks the AppPrefs key used for hosIds: true reads "hospitalId", false reads "hospitalIds".
	 * It comes from the "flag" intent extra in onCreate and from setFlagAndReload.
	 */
	boolean fromFlag = false;
	/** Set from the page object of each reply; the scroll listener loads more only while it is true. */
	boolean hasNextPage = false;
	/** Last visible row index, kept by the scroll listener. */
	int lastVisibleIndex = 0;
	
	// 加载下一页预约记录
	void loadNextPage() {
		// Each scroll-to-bottom load sends the current pageNo, which the response listener
		// advances to the server's nextPage.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			progressHelper.show(this, 
					"正在查询预约记录中...", progressCallback);
			
			// 构建请求参数并开始请求
			try {
				JSONObject jsonReqObj = new JSONObject();
				if (fromFlag) {
					jsonReqObj.put("hosIds", AppPrefs.readString("hospitalId", null));
				} else {
					jsonReqObj.put("hosIds", AppPrefs.readString("hospitalIds", null));
				}
				jsonReqObj.put("pageNo", pageNo + "");
				progressHelper.show(this, "正在查询中...", progressCallback);
				// Request tag 2 marks a next-page load, while onResume passes 1 for the same call;
				// both replies reach the same responseCallback.
				requestService.send("orderService", "QueryHosOrderListPage", 
						jsonReqObj.toString(), 
						"PC2", responseCallback, 2);
			} catch (JSONException e) {
			}
		}
	}
	
	/**
	 * Calls onResume directly, which queries only when orderList is empty, so callers clear the
	 * list first. It also runs super.onResume and the analytics calls again.
	 */
	public final void setFlagAndReload(boolean _fromFlag) {
		this.fromFlag = _fromFlag;
		// 从服务器获取数据
		onResume();
	}
	
	public final void resetPageNo() {
		this.pageNo = 1;
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Request 18 with result 7 clears login data and closes. Request 5 with result 1 closes.
		// Request 15 (result 1 or 9) and request 16 (result 1) reload from page 1, with fromFlag
		// set to true for 15 and false for 16.
		if (reqCode == 18) {
			if (resultCode == 7) {
				LogoutHelper.clearLoginData();
				finish();
			}
		} else if (reqCode == 5) {
			if (resultCode == 1) {
				finish();
			}
		} else if (reqCode == 15) {
			if (resultCode == 1) {
				// Clearing the list makes onResume re-query, from page 1.
				orderList.clear();
				adapter.notifyDataSetChanged();
				resetPageNo();
				setFlagAndReload(true);
			} else if (resultCode == 9) {
				orderList.clear();
				adapter.notifyDataSetChanged();
				resetPageNo();
				setFlagAndReload(true);
			}
		} else if (reqCode == 16) {
			if (resultCode == 1) {
				orderList.clear();
				adapter.notifyDataSetChanged();
				resetPageNo();
				setFlagAndReload(false);
			}
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_record);
		// A missing "flag" extra defaults to false, so the "hospitalIds" key is used.
		this.fromFlag = getIntent().getBooleanExtra("flag", false);
		
		recordList = (MyListView) findViewById(R.id.ls_regist_record);
		noMessageText = (TextView) findViewById(R.id.tv_no_message);
		
		this.setTitle(R.string.regist_order_record);
		adapter = new RegistRecordAdapter(this, orderList);
		recordList.setAdapter(adapter);
		// scrollListener is a field initializer, so it already exists when onCreate runs.
		recordList.setOnScrollListener(scrollListener);
		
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
		MobclickAgent.onEvent(this, "comeOrderRecordActivity");
		// Skipping the query when rows exist keeps already loaded pages when the user returns to
		// this screen.
		if (orderList==null || orderList.size()<=0) {
			// 开始查询预约记录
			if (!NetworkUtils.isNetworkAvailable(OrderRecordActivity.this)) {
				showToast(getString(R.string.no_network));
			} else {
				progressHelper.show(OrderRecordActivity.this, 
						"正在查询预约记录中...", progressCallback);
				
				// 构建请求参数并开始请求
				JSONObject jsonReqObj = null;
				try {
					jsonReqObj = new JSONObject();
					if (fromFlag) {
						jsonReqObj.put("hosIds", AppPrefs.readString("hospitalId", null));
					} else {
						jsonReqObj.put("hosIds", AppPrefs.readString("hospitalIds", null));
					}
					jsonReqObj.put("pageNo", pageNo + "");
					// 显示framework的dialog
					progressHelper.show(OrderRecordActivity.this, "正在查询中...", progressCallback);
					requestService.send("orderService", "QueryHosOrderListPage", 
							jsonReqObj.toString(), 
							"PC2", responseCallback, 1);
				} catch (JSONException e) {
				}
			}
		}
	}
	
	/**
	 * These listener objects are created when the activity is constructed, each holding this
	 * activity.
	 */
	private AbsListView.OnScrollListener scrollListener = new OrderRecordScrollListener(this);
	
	CancelCallback progressCallback = new OrderRecordCallback(this);
	
	ResponseCallback responseCallback = new OrderRecordResponseListener(this);

	@Override
	public void setTitle(int resId) {
		super.setTitle(resId);
		// backButton is inherited from BaseActivity; every call to setTitle sets its click handler
		// to finish this screen.
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
	}
}

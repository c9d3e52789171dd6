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
import com.dalsalio.zsyybz.util.LibsocialException;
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

/**
 * Lists one hospital's or several hospitals' booking records page by page; fromFlag picks which
 * saved hospital id goes into the query.
 */
public class OrderRecordActivity extends BaseActivity{
	private MyListView recordList = null;
	TextView noMessageText = null;
	
	RegistRecordAdapter adapter = null;
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();
	int pageNo = 1;
	/**
	 * Holds the JSON order objects from every page received so far; onResume only queries when
	 * this list is empty, so callers clear it before a reload.
	 */
	ArrayList orderList = new ArrayList();
	/**
	 * Guards against loading the next page twice: set when a load starts or when the server
	 * reports no next page, and cleared again on failure.
	 */
	boolean loading3 = false;
	int unused=0;
	boolean fromFlag = false;
	
	// 加载下一页预约记录
	private void loadNextPage() {
		// Each scroll-to-bottom load sends the current pageNo, which onSucc advances to the
		// server's nextPageNo.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			// The progress dialog is shown twice here with different text; both use
			// progressCallback, so cancelling either one cancels the request.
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
				requestService.send("orderService", "QueryHosOrderListPage", 
						jsonReqObj.toString(), 
						"PC2", responseCallback, 2);
			} catch (JSONException e) {
			}
		}
	}
	
	/**
	 * Calls onResume directly, so the reload only happens if orderList was cleared first, as
	 * onActivityResult does.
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
				// Clearing the list makes onResume re-query; pageNo is not reset here, so
				// resetPageNo must be called for the reload to start from page 1.
				orderList.clear();
				setFlagAndReload(true);
			} else if (resultCode == 9) {
				orderList.clear();
				setFlagAndReload(true);
			}
		} else if (reqCode == 16) {
			if (resultCode == 1) {
				orderList.clear();
				setFlagAndReload(false);
			}
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_record);
		// The "flag" extra chooses between the single hospitalId and the hospitalIds pref for
		// every request this screen sends.
		this.fromFlag = getIntent().getBooleanExtra("flag", false);
		
		recordList = (MyListView) findViewById(R.id.ls_regist_record);
		noMessageText = (TextView) findViewById(R.id.tv_no_message);
		
		this.setTitle(R.string.regist_order_record);
		adapter = new RegistRecordAdapter(this, orderList);
		recordList.setAdapter(adapter);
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
		// Fetches only when nothing has loaded yet, so returning to this screen does not append
		// duplicate pages.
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
	
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE){
				// Loads more only once the list is idle with its last row visible and no load is
				// in flight or left to fetch.
				if (!loading3 && (view.getLastVisiblePosition() == view.getCount() - 1)) {
					loading3 = true;
					// 执行加载更多
					loadNextPage();
				}
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) { }
	};
	
	CancelCallback progressCallback = new CancelCallback() {
		@Override
		public void onCanceled() {
			requestService.cancel();
		}
	};
	
	ResponseCallback responseCallback = new ResponseCallback() {
		/**
		 * 接收失败
		 * @param errCode 错误代码
		 * @param errMsg 错误消息
		 */
		@Override
		public void onFailed(int errCode, String errMsg) {
			progressHelper.hide();
			// Error code 7 logs the user out; loading3 stays set in that case, so no further page
			// is requested.
			if (errCode==7) {
				LogoutHelper.doLogout(OrderRecordActivity.this);
			} else {
				showToast(errMsg);
				loading3 = false;
			}
		}
		
		/**
		 * Social接收连接异常
		 */
		@Override
		public void onException(LibsocialException exception) {
			progressHelper.hide();
			loading3 = false;
			showToast(getString(R.string.title_servernotcon));
		}
		
		@Override
		public void onSucc(String serviceName, String method, 
				JSONObject respData, boolean hasNextPage, int nextPageNo, 
				int totalCount) {
			progressHelper.hide();
			// When the last page arrives, loading3 stays true so scrolling to the bottom no longer
			// fires requests.
			if (!hasNextPage) {
				loading3 = true;
			}
			// An empty response object shows the no-records text and leaves pageNo unchanged.
			if (respData.length() <= 0) {
				noMessageText.setVisibility(View.VISIBLE);
				return;
			}
					
			noMessageText.setVisibility(View.GONE);
			pageNo = nextPageNo;
					
			JSONArray listArray = respData.optJSONArray("orderList");
			
			// Rows are appended, not replaced, so each page extends the list shown by the adapter.
			if (listArray!=null && listArray.length()>0) {
				// 解析并显示orderList
				for (int idx=0; idx<listArray.length(); idx++) {
					orderList.add(listArray.optJSONObject(idx));
				}
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void setTitle(int resId) {
		super.setTitle(resId);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
	}
}

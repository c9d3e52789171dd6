/*
 * An activity that searches the current hospital's doctors by keyword and lists the matches.
 * onCreate binds the layout, shows the search bar, fills the keyword from the Intent extra "key"
 * and attaches the item and search-button listeners. The static searchDoctors sends a
 * "SearchHosDoc" request with a progress dialog, and the reply goes to responseListener. onResume
 * refreshes the list when the cached search result returned by AppDataStore.readSearchDoc holds a
 * "docList" array. clearSearchCache deletes that cache file and stores null under its path.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.DoctorListAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.FileUtils;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索医生列表
 */
public class SearchSepcialDocActivity extends BaseActivity {
	/** 展示搜索结果的医生列表 */
	private ListView doctorListView = null;
	/**
	 * Built in onCreate, so it stays null until then; it backs doctorListView.
	 */
	DoctorListAdapter doctorAdapter = null;
	/** 加载数据时的等待效果 */
	ProgressHelper progressHelper = new ProgressHelper();
	/** 发起网络请求 */
	protected SocketRequester requester = new SocketRequester();
	/** 搜索请求的标识 */
	int pageIndex = 1;
	/**
	 * Filled in onCreate from the Intent extra "key"; a missing extra leaves the box empty.
	 */
	EditText searchEdit = null;
	private Button searchButton = null;
	private FrameLayout searchContainer = null;
	/** 点击搜索，重新加载医生列表 */
	private View.OnClickListener searchClickListener = new SearchSpecialDocClickListener(this);
	/** 等待框的回调 */
	CancelCallback progressListener = new SearchSpecialDocRefreshListener(this);
	/** 处理返回的列表数据 */
	ResponseCallback responseListener = new SearchSpecialDocResponseListener(this);

	/** 按关键字搜索本医院的医生 */
	static void searchDoctors(SearchSepcialDocActivity activity, String key) {
		// With no network the user only sees a toast: no progress dialog is shown and no request
		// is sent.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		} else {
			JSONObject requestJson = new JSONObject();
			try {
				// The hospital id comes from the "hospitalId" preference with a null default;
				// org.json's put with a null value drops the key, so the request then has no
				// "hosId".
				requestJson.put("hosId", AppPrefs.readString("hospitalId", null));
				requestJson.put("key", key);
				// The dialog opens before send so progressListener can handle a cancel while the
				// request is pending.
				activity.progressHelper.show(activity, "正在查询中...", activity.progressListener);
				// pageIndex (1) goes in as the request's identifier, and responseListener receives
				// the reply.
				activity.requester.send("doctorService", "SearchHosDoc", requestJson.toString(), "MT2", activity.responseListener, activity.pageIndex);
			} catch (JSONException e) {
				// A JSON error is only logged; because the puts come first, no dialog has been
				// opened at that point.
				e.printStackTrace();
			}
		}
	}

	/** 删除搜索结果的缓存 */
	static void clearSearchCache() {
		// The search result cache is a fixed file, searchDoc.dat, in the app's temp directory.
		String path = AppDataStore.getTmpDir() + "searchDoc.dat";
		FileUtils.deleteRecursively(path, true);
		// Deleting the file alone is not enough, so the entry AppDataStore keeps under the same
		// path is also set to null.
		AppDataStore.putJsonCache(path, null);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_special_doctor);
        
        initTitleBar("搜索专家医生列表");
        ImageLoader2.setActivity(this);
        
        doctorAdapter = new DoctorListAdapter(this);
        doctorListView = (ListView)findViewById(R.id.list2);
		searchEdit = (EditText)findViewById(R.id.et_special_name);
		searchButton = (Button)findViewById(R.id.btn_search);
		searchContainer = (FrameLayout)findViewById(R.id.ll_search);
		// 显示搜索栏
		searchContainer.setVisibility(View.VISIBLE);
		// A null extra leaves the field empty.
		searchEdit.setText(getIntent().getStringExtra("key"));
		
		doctorListView.setAdapter(doctorAdapter);
		doctorListView.setOnItemClickListener(new SpecialDoctorItemClickListener(this));
		searchButton.setOnClickListener(searchClickListener);
    }
    
	@Override
	protected void onResume() {
		super.onResume();

		// The list is redrawn only when the cached result has a "docList" array; otherwise it is
		// left as is.
		JSONObject cache = AppDataStore.readSearchDoc();
		if (JsonUtils.getChildArray(cache, "docList") != null) {
			doctorAdapter.notifyDataSetChanged();
		}
	}
}

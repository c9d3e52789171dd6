/*
 * Runs a two-pane department picker with a keyword doctor search: the left list holds first-level
 * departments and the right list holds the sub-departments of the chosen one. On each resume it
 * reads a cached department file named after the hospital id in preferences. If that file has a
 * "departList" array, it only refreshes the adapters. Otherwise, when the network is up, it sends
 * a QueryClassDepartList request. The department query and the doctor search share departCallback
 * and loadingCancelListener, and their replies are told apart by the request code. Click handling
 * lives in listener classes built with this activity, which reach its package fields.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.DepartmentAdapter;
import com.dalsalio.zsyybz.adapter.DeptListAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSpecialDepartmentActivity extends BaseActivity {

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();
	DepartmentAdapter departAdapter;
	DeptListAdapter subDepartAdapter;
	JSONArray subDepartList;
	String dataFileName;
	private ListView firstListView; // 显示一级科室的ListView
	private ListView secondListView; // 显示二级科室的ListView
	/**
	 * The two request codes let the shared departCallback tell a department-list reply from a
	 * search reply.
	 */
	int departRequestCode = 1;
	int searchRequestCode = 2;
	EditText searchEditText = null;
	private Button searchButton = null;
	/**
	 * 第一次加载该页面时将第一个一级科室下的所有二级科室显示在右边的list中
	 */
	boolean firstLoad = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_special_department);
		initTitleBar("选择专家所在科室");
		firstListView = (ListView) findViewById(R.id.list1);
		secondListView = (ListView) findViewById(R.id.list2);
		searchEditText = (EditText) findViewById(R.id.et_special_name);
		searchButton = (Button) findViewById(R.id.btn_search);

		departAdapter = new DepartmentAdapter(this);
		firstListView.setAdapter(departAdapter);
		subDepartAdapter = new DeptListAdapter(this);
		secondListView.setAdapter(subDepartAdapter);

		firstListView.setOnItemClickListener(firstDepartItemListener);
		secondListView.setOnItemClickListener(subDepartItemListener);
		searchButton.setOnClickListener(searchClickListener);
		firstLoad = true;
	}

	@Override
	protected void onDestroy() {
		loadingDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String hosName = AppPrefs.readString("hospitalId", null);
		// The name comes from string concatenation: hospitalId "12" gives "departs12.dat", and a
		// missing preference yields "departsnull.dat".
		dataFileName = "departs" + hosName + ".dat";
		departAdapter.setKey(dataFileName);
		// 尝试从缓存文件中读取科室列表
		JSONObject obj = AppDataStore.readTmpFile07(dataFileName);
		JSONArray departList = JsonUtils.getChildArray(obj, "departList");
		if (departList != null) {
			// Only the first populated resume selects row 0 and fills the right list with the
			// "depart" array of the first department; later resumes just redraw the left list and
			// leave the sub-department list as the user left it.
			if (firstLoad) {
				departAdapter.setKey(dataFileName);
				departAdapter.setSelectedPosition(0);
				departAdapter.notifyDataSetChanged();
				subDepartList = JsonUtils.getChildArray(JsonUtils.getObjectAt(
						departList, 0), "depart");
				subDepartAdapter.setDeptArray(subDepartList);
				subDepartAdapter.notifyDataSetChanged();
				firstLoad = false;
			} else {
				departAdapter.notifyDataSetChanged();
			}
		} else {
			// With no cache, a network request is the only way to fill the lists; offline, the
			// user sees a toast and both lists stay as they were.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getString(R.string.no_network));
			} else {
				JSONObject object = new JSONObject();
				try {
					object.put("hosId", hosName);
					// The dialog is shown before the send so the wait is visible and can be
					// cancelled through loadingCancelListener.
					loadingDialog.show(this, "正在查询中...", loadingCancelListener);
					requestService.send("departService", "QueryClassDepartList",
							object.toString(), "MT2", departCallback,
							departRequestCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 按关键字搜索本院的专家
	 */
	static void searchDoctor(SelectSpecialDepartmentActivity activity, String key) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		} else {
			JSONObject object = new JSONObject();
			try {
				object.put("hosId", AppPrefs.readString("hospitalId", null));
				object.put("key", key);
				activity.loadingDialog.show(activity, "正在查询中...",
						activity.loadingCancelListener);
				activity.requestService.send("doctorService", "SearchHosDoc",
						object.toString(), "MT2", activity.departCallback,
						activity.searchRequestCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clearing the flag stops the next resume from reselecting the first department and replacing
	 * the right-hand list.
	 */
	static void resetFirstLoad(SelectSpecialDepartmentActivity activity) {
		activity.firstLoad = false;
	}

	/**
	 * 科室列表和专家搜索的请求回调
	 */
	ResponseCallback departCallback = new SpecialDepartmentResponseListener(
			this);
	CancelCallback loadingCancelListener = new SpecialDepartmentCancelListener(
			this);
	/**
	 * 一级科室listView的点击事件
	 * 
	 */
	private AdapterView.OnItemClickListener firstDepartItemListener = new SpecialDepartmentTabClickListener(this);

	/**
	 * 二级科室listView的点击事件
	 * 
	 */
	
	private AdapterView.OnItemClickListener subDepartItemListener = new SpecialDepartmentItemClickListener(
			this);

	/**
	 * 查询按钮的点击事件
	 */

	private View.OnClickListener searchClickListener = new SelectSpecialDepartmentSearchListener(this);


	private DialogInterface.OnClickListener alertListener = new SpecialDepartmentFinishClickListener(this);
}

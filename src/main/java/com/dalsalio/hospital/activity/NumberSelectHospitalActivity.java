/*
 * Lets the user pick a hospital for live queue calling. onResume lists hospitals from the locally
 * stored copy when one exists; otherwise it sends a QueryHosByBusinessStatus request with type "1"
 * through a SocketRequester while showing a cancelable progress dialog. parseHospitalList turns
 * the stored JSON's data.hosList array into ThreeFieldBean items (primary holds the id, secondary
 * the name) for HospitalAdapter. Item clicks, the search button, the login button and the network
 * response are each handled by a listener class that holds this activity.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.HospitalAdapter;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时叫号选择医院页面
 */
public class NumberSelectHospitalActivity extends BaseActivity {

	// 查询进度条
	com.dalsalio.zsyybz.util.ProgressHelper loadingHelper = new com.dalsalio.zsyybz.util.ProgressHelper();

	protected SocketRequester queueService = new SocketRequester();

	ArrayList<com.dalsalio.zsyybz.data.ThreeFieldBean> hospitalList;

	/**
	 * 解析医院列表
	 */
	static ArrayList parseHospitalList() {
		// Reads the stored copy again, separately from the object onResume checked.
		JSONObject jsonStr = com.dalsalio.zsyybz.data.AppDataStore.readNumberHospitalList();

		// 解析JSON格式的响应数据
		JSONObject responseData = com.dalsalio.zsyybz.util.JsonUtils.getChildObject(jsonStr, "data");
		JSONArray hosList = com.dalsalio.zsyybz.util.JsonUtils.getChildArray(responseData, "hosList");

		ArrayList result = new ArrayList();

		// A missing or empty hosList yields an empty list, never null.
		if (hosList == null || hosList.length() <= 0) {
			return result;
		}

		for (int idx = 0; idx < hosList.length(); idx++) {
			// 获取每项医院列表项
			JSONObject child = com.dalsalio.zsyybz.util.JsonUtils.getObjectAt(hosList, idx);
			// Null entries are skipped, so the result can be shorter than hosList.
			if (child != null) {
				// 封装每项医院数据
				com.dalsalio.zsyybz.data.ThreeFieldBean bean = new com.dalsalio.zsyybz.data.ThreeFieldBean();

				// 医院ID
				String hosId = com.dalsalio.zsyybz.util.JsonUtils.getString(child, "hoslId");
				// 医院名称
				String hosName = com.dalsalio.zsyybz.util.JsonUtils.getString(child, "hosName");

				// The id comes from the key "hoslId", exactly as written above.
				bean.setPrimary(hosId);
				bean.setSecondary(hosName);

				result.add(bean);
			}
		}

		return result;
	}

	HospitalAdapter hospitalAdapter = null;
	ListView hospitalListView = null;

	TextView hospitalNameView = null;
	String selectedName = null;

	private TextView searchButton = null;

	private View.OnClickListener searchClickListener = new HospitalSearchClickListener(this);

	private ResponseCallback requestCallback = new HospitalListResponseListener2(this);

	private CancelCallback queryCallback = new HospitalSelectCallback(this);

	private AdapterView.OnItemClickListener itemClickListener = new HospitalItemClickListener2(this);

	@Override
	public final void initTitleBar(String title) {
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		moreButton = (Button) findViewById(R.id.btn_more);

		titleView.setText(title);
		moreButton.setBackgroundResource(R.drawable.btn_iv_login_img);
		moreButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new FinishClickListener2(this));

		moreButton.setOnClickListener(new LoginRequiredClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 18 with result code 7 clears the login data; onResume then runs again and
		// checks the token.
		if (requestCode == 18 && resultCode == 7) // 注销
		{
			com.dalsalio.zsyybz.util.LogoutHelper.clearLoginData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_hospital1);

		// 初始化
		initTitleBar("可查医院");

		hospitalListView = (ListView) findViewById(R.id.lv_hospital_list);

		hospitalNameView = (TextView) findViewById(R.id.et_hospital_name);

		searchButton = (TextView) findViewById(R.id.btn_search);

		// 初始化医院列表
		hospitalAdapter = new HospitalAdapter(this);
		hospitalListView.setAdapter(hospitalAdapter);
		hospitalListView.setOnItemClickListener(itemClickListener);

		searchButton.setOnClickListener(searchClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A logged-in user does not need the login button, so it is removed.
		if (!TextUtils.isEmpty(com.dalsalio.zsyybz.data.AppPrefs.readString("token", null))) {
			moreButton.setVisibility(View.GONE);
		}
		// 判断有无本地数据
		JSONObject jsonStr = com.dalsalio.zsyybz.data.AppDataStore.readNumberHospitalList();
		// When a stored copy exists the list is shown from it and no network request is made.
		if (jsonStr != null) {
			hospitalList = NumberSelectHospitalActivity.parseHospitalList();
			hospitalAdapter.setItems(hospitalList);
			hospitalAdapter.notifyDataSetChanged();
			return;
		}

		try {
			JSONObject requestData = new JSONObject();

			requestData.put("type", "1");

			// 显示进度条
			loadingHelper.show(this, "正在查询医院信息中...", queryCallback);

			// The result arrives at requestCallback with final number 1; queryCallback can cancel
			// the progress dialog.
			queueService.send("hospitalService", "QueryHosByBusinessStatus",
					requestData.toString(), "MT2", requestCallback, 1);

		} catch (JSONException e) {}
	}
}

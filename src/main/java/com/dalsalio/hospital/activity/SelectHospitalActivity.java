/*
 * Lets the user pick an area and then a hospital within it, keeping the area choice in AppPrefs.
 * On every resume, initTitleBar refreshes the header, and loadAreas either parses the cached areas
 * file or requests the area list. parseAreaList saves the chosen areaCode and areaName, then calls
 * loadHospitals. loadHospitals binds a fresh HospitalAdapter2 keyed by a per-area file name, then
 * uses the cached hospital file or requests it. Both requests share one ProgressHelper, one
 * response callback and one cancel callback, differing in service name and trailing type value.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.DialogItemAdapter;
import com.dalsalio.zsyybz.adapter.BaseListAdapter;
import com.dalsalio.zsyybz.adapter.HospitalAdapter2;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectHospitalActivity extends BaseActivity {
	ProgressHelper loadingHelper;
	protected SocketRequester requestService;
	/**
	 * Trailing type value sent with the hospital request; the area request uses areaRequestType
	 * instead.
	 */
	int hospitalRequestType;
	BaseListAdapter hospitalAdapter;
	String hospitalFileName;
	private LinearLayout areaSelector;
	private Button backButton4;
	private TextView titleText;
	TextView areaNameText;
	/**
	 * Trailing type value 2 sent with the area request, distinct from the hospital request's 1.
	 */
	int areaRequestType;
	String areasFileName;
	/**
	 * areaNames and areaCodes are parallel by index, filled together by parseAreaList and reset to
	 * null by loadAreas.
	 */
	ArrayList areaNames;
	String areaCodes[];
	private AdapterView.OnItemClickListener itemClickListener10;
	private ListView hospitalList;
	private ResponseCallback requestCallback;
	private CancelCallback responseCallback;

	public SelectHospitalActivity() {
		loadingHelper = new ProgressHelper();
		requestService = new SocketRequester();
		hospitalRequestType = 1;
		hospitalAdapter = null;
		areaSelector = null;
		backButton4 = null;
		titleText = null;
		areaNameText = null;
		areaRequestType = 2;
		areasFileName = "areas.dat";
		areaNames = null;
		areaCodes = null;
		itemClickListener10 = new HospitalItemClickListener4(this);
		requestCallback = new HospitalResponseCallback(this);
		responseCallback = new HospitalRefreshCallback(this);
	}

	/**
	 * Static helper that opens the area picker as a grid inside a styled dialog, using the
	 * activity's inflater and area names. AreaItemClickListener receives the adapter and the
	 * dialog.
	 */
	static void showAreaDialog(SelectHospitalActivity activity, Context context) {
		Dialog dialog = new Dialog(activity, R.style.my_dialog);
		View view = activity.layoutInflater.inflate(R.layout.custom_dialog, null);
		dialog.setContentView(view);
		GridView areaGrid = (GridView) view.findViewById(R.id.gridview);
		DialogItemAdapter areaAdapter = new DialogItemAdapter(context);
		areaAdapter.setItems(activity.areaNames);
		areaGrid.setAdapter(areaAdapter);
		areaGrid.setOnItemClickListener(new AreaItemClickListener(activity, areaAdapter, dialog));
		// Position 0 is selected first and replaced only when the saved name is found at an index
		// above 0; a name that is not found (-1) leaves 0 selected.
		areaAdapter.setSelectedPosition(Integer.valueOf(0));
		if (!TextUtils.isEmpty(AppPrefs.readString("areaName", ""))) {
			int index = activity.areaNames.indexOf(AppPrefs.readString("areaName", ""));
			if (index > 0)
				areaAdapter.setSelectedPosition(Integer.valueOf(index));
		}
		Window window = dialog.getWindow();
		// top | right
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Offset down by the title bar height so the dialog opens just below the title bar,
		// anchored to the right.
		attributes.y = (int) activity.getResources().getDimension(R.dimen.title_height);
		// Sixty percent of the display width, e.g. 648 pixels on a 1080-pixel-wide display.
		attributes.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.6);
		window.setAttributes(attributes);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Rebuilds both area arrays from areaList and keeps the previously saved area when its name is
	 * found, then always moves on to loading hospitals.
	 */
	void parseAreaList(JSONObject jsonobject) {
		JSONArray jsonarray = JsonUtils.getChildArray(jsonobject, "areaList");
		String s = AppPrefs.readString("areaName", null);
		int i = 0;
		if (jsonarray != null && jsonarray.length() > 0) {
			areaCodes = new String[jsonarray.length()];
			areaNames = new ArrayList();
			for (int j = 0; j < jsonarray.length(); j++) {
				JSONObject jsonobject1 = JsonUtils.getObjectAt(jsonarray, j);
				if (jsonobject1 != null) {
					String s2 = JsonUtils.getString(jsonobject1, "areaCode");
					String s3 = JsonUtils.getString(jsonobject1, "areaName");
					areaCodes[j] = s2;
					areaNames.add(s3);
					// i ends as the index of the last entry whose name equals the saved areaName,
					// and stays 0 when none matches.
					if (!TextUtils.isEmpty(s3) && s3.equals(s))
						i = j;
				}
			}

			// The code and name written here come from the same index, so they stay paired.
			if (areaCodes.length > 0)
				AppPrefs.writeString("areaCode", areaCodes[i]);
			if (areaNames.size() > 0)
				AppPrefs.writeString("areaName", (String) areaNames.get(i));
		}
		// Whenever i is 0, the default code and name from string resources replace whatever was
		// just written. This includes the case where areaList was missing or empty.
		if (i == 0) {
			AppPrefs.writeString("areaCode",getString(R.string.default_areacode));
			AppPrefs.writeString("areaName",getString(R.string.default_areaname));
		}
		// The label falls back to the default area name only if no areaName is stored.
		areaNameText.setText(AppPrefs.readString("areaName",getString(R.string.default_areaname)));
		loadHospitals();
	}

	/**
	 * Clears the area arrays, then uses the cached areas file if present; the cache is read before
	 * the network check, so it works offline.
	 */
	final void loadAreas() {
		areaNames = null;
		areaCodes = null;
		JSONObject jsonobject = AppDataStore.readTmpFile01(areasFileName);
		if (jsonobject != null)
			parseAreaList(jsonobject);
		else if (!NetworkUtils.isNetworkAvailable(this))
			showToast(getString(R.string.no_network));
		else {
			JSONObject jsonobject1 = new JSONObject();
			loadingHelper.show(this, "正在查询地区...", responseCallback);
			// Sends an empty JSON object as the body with areaRequestType 2; the progress dialog
			// can be cancelled through responseCallback.
			requestService.send("areaService", "QueryAreaList", jsonobject1.toString(), "MT2", requestCallback, areaRequestType);
		}
	}

	/**
	 * Builds a new adapter on every call and points it at the hospital cache file for the current
	 * areaCode before deciding whether to fetch.
	 */
	final void loadHospitals() {
		hospitalAdapter = new HospitalAdapter2(this);
		hospitalList.setAdapter(hospitalAdapter);
		hospitalList.setOnItemClickListener(itemClickListener10);
		// The file name is "hopitals" plus the area code plus ".dat", e.g. areaCode "3301" gives
		// "hopitals3301.dat".
		hospitalFileName = (new StringBuilder())
				.append("hopitals").append(AppPrefs.readString("areaCode", null)).append(".dat").toString();
		hospitalAdapter.setKey(hospitalFileName);
		Log.i("me", (new StringBuilder()).append("医院文件路径111 cusDir=").append(hospitalFileName).toString());
		JSONObject jsonobject = AppDataStore.readTmpFile02(hospitalFileName);
		JSONArray jsonarray = JsonUtils.getChildArray(jsonobject, "hosList");
		// With cached hospitals, the adapter is only asked to redraw; it was given the same file
		// name through setKey.
		if (jsonarray != null) {
			hospitalAdapter.notifyDataSetChanged();
		} else if (!NetworkUtils.isNetworkAvailable(this))
			showToast(getString(R.string.no_network));
		else {
			JSONObject jsonobject1 = new JSONObject();
			try {
				jsonobject1.put("areaCode",AppPrefs.readString("areaCode", null));
				loadingHelper.show(this, "正在查询中...", responseCallback);
				// Sends the stored areaCode with hospitalRequestType 1 through the same callbacks
				// as the area request.
				requestService.send("hospitalService", "QueryHosList",jsonobject1.toString(), "MT2", requestCallback, hospitalRequestType);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}

	@Override
	public final void initTitleBar(String titleString) {
		titleText.setText(titleString);
		areaNameText.setText(AppPrefs.readString("areaName", ""));
		areaSelector.setOnClickListener(new QueryClickListener(this));
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		if (i == 8) {
			if (j == 1) {
				if (intent != null) {
					AppPrefs.writeString("hospitalId",intent.getStringExtra("hospitalId"));
					AppPrefs.writeString("hospitalName",intent.getStringExtra("hospitalName"));
				}
				setResult(1);
				finish();
			}
		} else if (i == 18) {
			if (j == 7)
				LogoutHelper.clearLoginData();
		}
		// This check applies to every request code, so result 1 or 9 is always passed on to the
		// caller and the screen finishes.
		if (j == 1) {
			setResult(1);
			finish();
		} else if (j == 9) {
			setResult(9);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.select_hospital);
		hospitalList = (ListView) findViewById(R.id.list);
		areaSelector = (LinearLayout) findViewById(R.id.ll_select);
		areaNameText = (TextView) findViewById(R.id.tv_select);
		backButton4 = (Button) findViewById(R.id.iv_backtitle);
		titleText = (TextView) findViewById(R.id.tv_titlebar);
		backButton4.setOnClickListener(new BackClickListener2(this));
		ImageLoader2.setActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Closes a progress dialog still open from a pending request before clearing image
		// requests.
		loadingHelper.dismiss();
		ImageLoader2.clearRequests();
		super.onDestroy();
		Log.i("me", "选择医院 onDestroy");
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
		MobclickAgent.onEvent(this, "selectHospitailEvent");
		// Header first, then areas; loading areas leads on to loading hospitals.
		initTitleBar(getResources().getString(R.string.title_hospital));
		loadAreas();
	}

}

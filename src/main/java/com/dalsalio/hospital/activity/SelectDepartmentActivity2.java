/*
 * Lets the user pick a department for the hospital stored in preferences from two lists:
 * department groups on the left and the departments of the selected group on the right. onCreate
 * finds the views and sets firstLoad. Each onResume sets the title, loads groups from a
 * per-hospital cache file or from the server, and then handles startup data through
 * saveHealthTypes or a server request. Clicks, responses, dialog buttons and cancellation go to
 * listener objects built with this activity, and onActivityResult saves the chosen department and
 * closes the screen.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.DepartmentAdapter;
import com.dalsalio.zsyybz.adapter.SubDepartmentAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.AppVersion;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectDepartmentActivity2 extends BaseActivity {

	/**
	 * The same loading dialog is shown for both requests in onResume and is dismissed in
	 * onDestroy.
	 */
	ProgressHelper loadingDialog;
	protected SocketRequester httpRequester;
	/**
	 * Passed to httpRequester.send as the request code: 1 for the department query, 2 for the
	 * update check, and both use the same queryCallback.
	 */
	int queryCode;
	int updateCode;

	private ListView rightList;
	private ListView leftList;

	DepartmentAdapter leftAdapter;
	SubDepartmentAdapter rightAdapter;

	/**
	 * Holds the department array shown by the right list; onResume sets it from group 0 on the
	 * first cached load.
	 */
	JSONArray departments;

	private View moreButton3;// 更多按钮

	/**
	 * True only from onCreate until the first onResume that finds a cache, so only that resume
	 * resets the selection to group 0.
	 */
	boolean firstLoad = false;
	/**
	 * Cache file name for the current hospital, set on each onResume before the cache is read.
	 */
	String departFileName;
	/**
	 * Holds the first leaflet's bulletinContent after saveHealthTypes; it stays null when no
	 * leaflets are present.
	 */
	String bulletin=null;

	public SelectDepartmentActivity2() {

		this.queryCode = 1;
		this.updateCode = 2;

		loadingDialog = new ProgressHelper();
		httpRequester = new SocketRequester();
	}

	@Override
	public final void initTitleBar(String titleBarText) {
		super.initTitleBar(titleBarText);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(new SearchDepartEntryListener(
				SelectDepartmentActivity2.this));
		moreButton3.setOnClickListener(new ReloadClickListener2(
				SelectDepartmentActivity2.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Request 12 with result 1 stores the department name and deptHisCode, then returns 1 to
        // the caller and closes.
        if(requestCode==12){
        	if (resultCode == 1 && data != null) {
        		AppPrefs.writeString("departName", data
    					.getStringExtra("deptName"));
            	AppPrefs.writeString("deptHisCode", data
    					.getStringExtra("deptHisCode"));
            	setResult(1);
            	finish();
			}        
        }else if(requestCode==18){
        	
        	// Result 7 from request 18 clears the stored login data without closing the screen.
        	if (resultCode == 7) {
			
        		LogoutHelper.clearLoginData();
			}
        	
		}
		// This runs for every request code: result 1 returns 1 and closes, and result 9 opens
		// order records with flag true while this screen stays open.
		if (resultCode == 1) {
			setResult(1);
			finish();
		} else if (resultCode == 9) {
		
			Intent intent = new Intent(this, OrderRecordActivity.class);
			intent.putExtra("flag", true);
			startActivity(intent);
		}
	}

	/***********************************
	 * 读取公告内容，并保存当前医院对应的健康类型
	 * 
	 * @param jsonObject
	 */
	void saveHealthTypes(JSONObject jsonObject) {

		// Only the first leaflet counts, and a missing or empty array leaves bulletin unchanged.
		JSONArray jsonArray1 = JsonUtils.getChildArray(jsonObject, "leaflets");
		if (jsonArray1 != null && jsonArray1.length() > 0) {

			JSONObject jsonObject1 = JsonUtils.getObjectAt(jsonArray1, 0);
			bulletin = JsonUtils.getString(jsonObject1, "bulletinContent");

		}

		JSONArray jsonArray2 = JsonUtils.getChildArray(jsonObject, "types");
		Log.i("me", "健康jsonArray2=" + jsonArray2);

		// Collects the typeId of each type whose hosId list contains the stored hospitalId, each
		// followed by a comma. For example, hospitalId 2 with types {hosId "1,2", A} and {hosId
		// "2", B} gives "A,B,".
		final StringBuilder datas = new StringBuilder();
		String hosId, typeId;
		JSONObject jsonObject2;

		if (jsonArray2 != null && jsonArray2.length() > 0) {
			for (int i = 0; i < jsonArray2.length(); i++) {

				jsonObject2 = JsonUtils.getObjectAt(jsonArray2, i);
				hosId = JsonUtils.getString(jsonObject2, "hosId");
				typeId = JsonUtils.getString(jsonObject2, "typeId");

				Log.i("me", "健康每项=" + hosId + " " + typeId);

				if (isHospitalSelected(hosId)) {

					datas.append(typeId).append(",");

				}

			}

		}

		// Removes the final comma, so "A,B," becomes "A,B"; with no match, an empty string is
		// saved over any earlier value.
		if (datas.length() > 0 && datas.toString().contains(",")) {
			datas.deleteCharAt(datas.length() - 1);
		}

		AppPrefs.writeString("healthTypeId", datas.toString());

	}

	// 逗号分隔的医院编号中是否包含当前选择的医院
	private static boolean isHospitalSelected(String str) {
		boolean isOpen = false;
		// Matches exact comma-separated pieces without trimming, so "8,2" matches 2 but "22" does
		// not. Empty pieces are skipped and empty input returns false, so an unset hospitalId ("")
		// never matches.
		String bHospitalsId = AppPrefs.readString("hospitalId", "");
		if (!TextUtils.isEmpty(str)) {
			String[] hospitalId = str.split(",");
			for (int i = 0; i < hospitalId.length; i++) {

				if (!TextUtils.isEmpty(hospitalId[i])
						&& hospitalId[i].equals(bHospitalsId)) {
					isOpen = true;
					break;
				}
			}
		}
		return isOpen;
	}

	// 显示信息对话框，内容为 HTML
	static void showInfoDialog(SelectDepartmentActivity2 activity, String info) {
		Dialog dialog = new Dialog(activity, R.style.pauseDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.yimiaojiezhong_info, null);
		dialog.setContentView(view);
		TextView closeText = (TextView) view.findViewById(R.id.tv_close);
		ImageView closeImage = (ImageView) view.findViewById(R.id.img_close);
		((TextView) view.findViewById(R.id.tv_show_info)).setText(Html.fromHtml(info));
		closeText.setOnClickListener(new HideDialogClickListener(activity, dialog));
		closeImage.setOnClickListener(new CloseDialogClickListener(activity, dialog));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// 95% of the screen width, for example 720 px gives 684.
		attributes.width = (int) (defaultDisplay.getWidth() * 0.95);
		window.setAttributes(attributes);
		dialog.show();
	}

	// 右上角弹出的选择对话框
	static void showCheckDialog(SelectDepartmentActivity2 activity) {
		Dialog dialog = new Dialog(activity, R.style.my_dialog);
		// Uses the layoutInflater field inherited from BaseActivity.
		View view = activity.layoutInflater.inflate(R.layout.custom_check_dialog, null);
		dialog.setContentView(view);
		LinearLayout checkHospitalLayout = (LinearLayout) view.findViewById(R.id.ll_check_hospital);
		LinearLayout switchSelectLayout = (LinearLayout) view.findViewById(R.id.ll_switch_select);
		TextView hospitalText = (TextView) view.findViewById(R.id.tv_hospital);
		TextView checkSelectText = (TextView) view.findViewById(R.id.tv_check_select);
		hospitalText.setText("预约须知");
		checkSelectText.setText("预约记录");
		checkHospitalLayout.setOnClickListener(new ConfirmDialogClickListener(activity, dialog));
		switchSelectLayout.setOnClickListener(new OrderLoginClickListener(activity, dialog));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Places the dropdown at the top right, pushed down by the title bar height; touching
		// outside cancels it.
		attributes.y = (int) activity.getResources().getDimension(R.dimen.title_height);
		window.setAttributes(attributes);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_department);

		leftList = (ListView) findViewById(R.id.list1);
		rightList = (ListView) findViewById(R.id.list2);
		moreButton3 = findViewById(R.id.btn_more2);

		leftAdapter = new DepartmentAdapter(this);
		leftList.setAdapter(leftAdapter);

		rightAdapter = new SubDepartmentAdapter(this);
		rightList.setAdapter(rightAdapter);

		leftList.setOnItemClickListener(leftItemClickListener);
		rightList.setOnItemClickListener(rightItemClickListener);

		// Lets the next onResume select the first cached group.
		firstLoad = true;
	}

	@Override
	protected void onDestroy() {

		// Dismisses the loading dialog before super.onDestroy so it does not outlive the activity.
		loadingDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause, and the event is counted on every resume.
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "selectDepartmentEvent");
		// Without a stored hospital, the hint dialog is shown, the title gets an empty name, and
		// the method returns before any loading.
		if (AppPrefs.readString("hospitalId", null) == null) {
			DialogUtils.showDialog(SelectDepartmentActivity2.this,
					getResources().getString(R.string.hint),
					getResources().getString(R.string.default_hospital),hintClickListener);			

          initTitleBar(getResources().getString(R.string.title_depart, ""));
			return;
		}
		String hospitalName = AppPrefs.readString("hospitalName", "");
		initTitleBar(getResources().getString(R.string.title_depart, hospitalName));
		// Example: hospitalId 7 gives departs7.dat.
		departFileName = "departs"+ AppPrefs.readString("hospitalId", null) + ".dat";
		leftAdapter.setKey(departFileName);
		JSONObject jsonObject = AppDataStore.readTmpFile07(departFileName);
	
		JSONArray departList = JsonUtils.getChildArray(jsonObject, "departList");

		if (departList != null) { // 有缓存文件
			// The first cached load selects group 0 and shows its departments; later resumes only
			// refresh the left list.
			if (firstLoad) {
				leftAdapter.setKey(departFileName);
				leftAdapter.setSelectedPosition(0);
				leftAdapter.notifyDataSetChanged();

				departments = JsonUtils.getChildArray(JsonUtils.getObjectAt(departList, 0),"depart");
				rightAdapter.setDepartments(departments);
				rightAdapter.notifyDataSetChanged();
				firstLoad = false;
			} else {
				leftAdapter.notifyDataSetChanged();
			}
		} else {
			// With no cache and no network, a toast is shown and the method returns, so the
			// startup data check is skipped.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getString(R.string.no_network));
				return;
			}
			JSONObject reqObj = new JSONObject();
			try {
				reqObj.put("hosId", AppPrefs.readString("hospitalId", null));
				// Cancelling this dialog goes to loadingCallback; the update check below may show
				// it again while this query runs.
				loadingDialog.show(this, "正在查询中...", loadingCallback);
				httpRequester.send("departService", "QueryClassDepartList",
						reqObj.toString(), "MT2", queryCallback, queryCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 启动数据为空则从服务器获取
		JSONObject jsonStart = AppDataStore.readStartup();

		// Missing startup data triggers CheckUpdate with the version code and package parameter;
		// otherwise the cached data is parsed at once.
		if (jsonStart == null) {
			JSONObject reqObj = new JSONObject();
			try {
				reqObj.put("version", AppVersion.getVersionCode(this));
				reqObj.put("apkName", getString(R.string.param_name));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			loadingDialog.show(this, "正在获取数据...", loadingCallback);
			httpRequester.send("updateService", "CheckUpdate",
					reqObj.toString(), "MT", queryCallback, updateCode);
		} else {

			saveHealthTypes(jsonStart);
		}
		
	
	}

	/**
	 * These listener fields are built during construction, before onCreate, so they are ready when
	 * onCreate and onResume attach them.
	 */
	private CancelCallback loadingCallback = new LoadFailedListener(
			SelectDepartmentActivity2.this);

	// department parent click listener
	private AdapterView.OnItemClickListener leftItemClickListener = new DepartmentTabClickListener(
			SelectDepartmentActivity2.this);

	// department click listener
	private AdapterView.OnItemClickListener rightItemClickListener = new DepartmentItemClickListener(
			SelectDepartmentActivity2.this);

	// request department and department_type
	private ResponseCallback queryCallback = new DepartmentResponseListener(
			SelectDepartmentActivity2.this);

	// hint dialog button listener
		private DialogInterface.OnClickListener hintClickListener = new FinishDialogClickListener2(
				SelectDepartmentActivity2.this);

}

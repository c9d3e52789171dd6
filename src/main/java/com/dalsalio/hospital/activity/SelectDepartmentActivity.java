/*
 * Shows a two-pane department picker for the hospital stored in preferences: the left list holds
 * department groups and the right list holds the departments of the selected group. onCreate wires
 * the lists and sets firstLoad. Each onResume rebuilds the title bar and fills the lists from a
 * per-hospital cache file, or else asks the server for the group list. It then either parses
 * cached startup data through saveHealthTypes or requests that data too. Both server requests
 * share queryCallback and loadingDialog, while onActivityResult saves a chosen department or
 * passes results back and closes the screen.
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

public class SelectDepartmentActivity extends BaseActivity {

	/**
	 * One loading dialog is shared by both requests in onResume and is dismissed in onDestroy.
	 */
	ProgressHelper loadingDialog;
	protected SocketRequester httpRequester;
	/**
	 * These are passed to httpRequester.send as the request code: queryCode (1) goes with the
	 * department query and updateCode (2) with the update check, and both requests use the same
	 * queryCallback.
	 */
	int queryCode;
	int updateCode;

	private ListView rightList;
	private ListView leftList;

	DepartmentAdapter leftAdapter;
	SubDepartmentAdapter rightAdapter;

	/**
	 * Holds the department array of the selected left-hand group that rightAdapter shows; it is
	 * replaced on the first cached load and on each left click.
	 */
	JSONArray departments;

	private View moreButton2;// 更多按钮

	/**
	 * Set true in onCreate so only the first onResume that finds a cache selects group 0; later
	 * resumes keep the user's current selection.
	 */
	boolean firstLoad = false;
	/**
	 * Cache file name for the current hospital, rebuilt on every onResume; the left click listener
	 * reads the same file.
	 */
	String departFileName;
	/**
	 * Filled from the first leaflet by saveHealthTypes; it stays null when no leaflets arrive.
	 */
	String bulletin=null;

	public SelectDepartmentActivity() {

		this.queryCode = 1;
		this.updateCode = 2;

		loadingDialog = new ProgressHelper();
		httpRequester = new SocketRequester();
	}

	@Override
	public final void initTitleBar(String titleBarText) {
		super.initTitleBar(titleBarText);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(new SearchDepartClickListener(
				SelectDepartmentActivity.this));
		moreButton2.setOnClickListener(new RetryClickListener(
				SelectDepartmentActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Request 12 with result 1 saves the department's name and deptHisCode; the resultCode
        // check below also matches, so setResult(1) runs before the screen closes.
        if(requestCode==12){
        	if (resultCode == 1 && data != null) {
        		AppPrefs.writeString("departName", data
    					.getStringExtra("deptName"));
            	AppPrefs.writeString("deptHisCode", data
    					.getStringExtra("deptHisCode"));
            	finish();
			}        
        }else if(requestCode==18){
        	
        	// Result 7 from request 18 only clears stored login data; the screen stays open unless
        	// the checks below match.
        	if (resultCode == 7) {
			
        		LogoutHelper.clearLoginData();
			}
        	
		}
		// These checks run for every request code: result 1 passes 1 back to the caller and
		// closes, while result 9 opens the order records with flag true and keeps this screen.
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

		// Only the first leaflet is read; if the array is missing or empty, bulletin keeps its
		// previous value.
		JSONArray jsonArray1 = JsonUtils.getChildArray(jsonObject, "leaflets");
		if (jsonArray1 != null && jsonArray1.length() > 0) {

			JSONObject jsonObject1 = JsonUtils.getObjectAt(jsonArray1, 0);
			bulletin = JsonUtils.getString(jsonObject1, "bulletinContent");

		}

		JSONArray jsonArray2 = JsonUtils.getChildArray(jsonObject, "types");
		Log.i("me", "健康jsonArray2=" + jsonArray2);

		// Example: with hospitalId 5 and types [{hosId "3,5", typeId A}, {hosId "4", typeId B},
		// {hosId "5", typeId C}], the loop collects "A,C,".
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

		// Drops the trailing comma, so "A,C," becomes "A,C". When nothing matched, the empty
		// string is written, which replaces any earlier value.
		if (datas.length() > 0 && datas.toString().contains(",")) {
			datas.deleteCharAt(datas.length() - 1);
		}

		AppPrefs.writeString("healthTypeId", datas.toString());

	}

	// 逗号分隔的医院编号中是否包含当前选择的医院
	private static boolean isHospitalSelected(String str) {
		boolean isOpen = false;
		// Pieces are compared whole, with exact equality and no trimming, so "12,7" matches
		// hospital 7 but "17" or " 7" do not. Empty pieces are skipped, so when no hospitalId is
		// stored (read as ""), nothing matches; an empty or null str returns false.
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
	static void showInfoDialog(SelectDepartmentActivity activity, String info) {
		// The info text is rendered as HTML. The close text and the close image each get their own
		// listener.
		Dialog dialog = new Dialog(activity, R.style.pauseDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.yimiaojiezhong_info, null);
		dialog.setContentView(view);
		TextView closeText = (TextView) view.findViewById(R.id.tv_close);
		ImageView closeImage = (ImageView) view.findViewById(R.id.img_close);
		((TextView) view.findViewById(R.id.tv_show_info)).setText(Html.fromHtml(info));
		closeText.setOnClickListener(new CancelDialogClickListener(activity, dialog));
		closeImage.setOnClickListener(new DismissDialogClickListener(activity, dialog));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The dialog is sized to 95% of the screen width, for example 1080 px gives 1026.
		attributes.width = (int) (defaultDisplay.getWidth() * 0.95);
		window.setAttributes(attributes);
		dialog.show();
	}

	// 右上角弹出的选择对话框
	static void showCheckDialog(SelectDepartmentActivity activity) {
		// Dropdown anchored at the top right; touching outside cancels it.
		Dialog dialog = new Dialog(activity, R.style.my_dialog);
		View view = activity.layoutInflater.inflate(R.layout.custom_check_dialog, null);
		dialog.setContentView(view);
		LinearLayout checkHospitalLayout = (LinearLayout) view.findViewById(R.id.ll_check_hospital);
		LinearLayout switchSelectLayout = (LinearLayout) view.findViewById(R.id.ll_switch_select);
		TextView hospitalText = (TextView) view.findViewById(R.id.tv_hospital);
		TextView checkSelectText = (TextView) view.findViewById(R.id.tv_check_select);
		// The two row labels are set in code and override whatever text the layout holds.
		hospitalText.setText("预约须知");
		checkSelectText.setText("预约记录");
		checkHospitalLayout.setOnClickListener(new SelectDepartmentConfirmListener(activity, dialog));
		switchSelectLayout.setOnClickListener(new SelectDepartmentOrderListener(activity, dialog));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.RIGHT);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Pushes the dialog down by the title bar height so it opens just under the bar.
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
	
		moreButton2 = findViewById(R.id.btn_more2);

		leftAdapter = new DepartmentAdapter(this);
		leftList.setAdapter(leftAdapter);

		rightAdapter = new SubDepartmentAdapter(this);
		rightList.setAdapter(rightAdapter);

		leftList.setOnItemClickListener(leftItemClickListener);
		rightList.setOnItemClickListener(rightItemClickListener);

		// Makes the next onResume select the first cached group.
		firstLoad = true;
	}

	@Override
	protected void onDestroy() {

		// Dismisses any loading dialog that is still showing before the activity is torn down.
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
		// Paired with MobclickAgent.onPause. The selectDepartmentEvent event is logged on every
		// resume, including the ones that return early.
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "selectDepartmentEvent");
		// With no hospital chosen, a hint dialog is shown with hintClickListener on its button,
		// the title gets an empty name, and nothing is loaded.
		if (AppPrefs.readString("hospitalId", null) == null) {
			DialogUtils.showDialog(SelectDepartmentActivity.this,
					getResources().getString(R.string.hint),
					getResources().getString(R.string.default_hospital),hintClickListener);			

          initTitleBar(getResources().getString(R.string.title_depart, ""));
			return;
		}
		String hospitalName = AppPrefs.readString("hospitalName", "");
		initTitleBar(getResources().getString(R.string.title_depart, hospitalName));
		// Example: hospitalId 12 gives departs12.dat.
		departFileName = "departs"+ AppPrefs.readString("hospitalId", null) + ".dat";
		leftAdapter.setKey(departFileName);
		JSONObject jsonObject = AppDataStore.readTmpFile07(departFileName);
	
		JSONArray departList = JsonUtils.getChildArray(jsonObject, "departList");

		if (departList != null) { // 有缓存文件
			// On the first resume, group 0 is selected and its "depart" array fills the right
			// list. Later resumes only redraw the left list.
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
			// With no cache and no network, a toast is shown and the method returns before the
			// startup data check below.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getString(R.string.no_network));
				return;
			}
			JSONObject reqObj = new JSONObject();
			try {
				reqObj.put("hosId", AppPrefs.readString("hospitalId", null));
				// Cancelling the loading dialog stops the request. The startup request below
				// may call show again while this query is still in progress.
				loadingDialog.show(this, "正在查询中...", loadingCallback);
				httpRequester.send("departService", "QueryClassDepartList",
						reqObj.toString(), "MT2", queryCallback, queryCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 启动数据为空则从服务器获取
		JSONObject jsonStart = AppDataStore.readStartup();

		// With no stored startup data, a CheckUpdate request carries the app version code and
		// package parameter; cached data is parsed at once instead.
		if (jsonStart == null) {
			JSONObject reqObj = new JSONObject();
			try {
				// If a put fails, the exception is only printed and the request is still sent with
				// the fields already added.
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
	 * Field initializers run during construction, before onCreate, so this listener and the ones
	 * below exist when onCreate and onResume use them.
	 */
	private CancelCallback loadingCallback = new SelectDepartmentRefreshListener(this);

	// department parent click listener
	private AdapterView.OnItemClickListener leftItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The cached file is read again on every click, and the "depart" array of the clicked
			// group fills the right list; both adapters are invalidated so they redraw for the new
			// selection.
			leftAdapter.setSelectedPosition(position);
			leftAdapter.notifyDataSetInvalidated();

			JSONObject object = JsonUtils.getObjectAt(JsonUtils
					.getChildArray(AppDataStore.readTmpFile07(departFileName), "departList"),
					position);
			departments = JsonUtils.getChildArray(object, "depart");
			rightAdapter.setDepartments(departments);
			rightAdapter.notifyDataSetInvalidated();

		}
	};

	// department click listener
	private AdapterView.OnItemClickListener rightItemClickListener = new SelectDepartmentItemClickListener(this);

	// request department and department_type
	private ResponseCallback queryCallback = new SelectDepartmentResponseListener(this);

	// hint dialog button listener
	private DialogInterface.OnClickListener hintClickListener = new FinishOnClickListener(this);


}

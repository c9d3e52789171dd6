/*
 * Shows expert duty schedules by department, with a Spinner field as the department selector.
 * onCreate sets up the custom title and the expandable list, then sends the hospital-scheme
 * department query under tag 1. loadSchemesByDept sends a schedule query under tag 2, and one
 * schemeCallback handles both replies. showSchemeList turns the cached schedule file into the
 * parallel lists weekTitles and weekSchemes for the group adapter, or asks for currentDeptId's
 * schedules again when the cache is absent. onResume only logs an analytics event.
 */
package com.dalsalio.hospital.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.util.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialSchemeByDepartActivity_bak extends BaseActivity {

	ProgressHelper loadingHelper = new ProgressHelper();
	
	/**
	 * Shared by both requests; its replies reach schemeCallback, which tells them apart by the tag
	 * passed with each send.
	 */
	protected SocketRequester netRequester = new SocketRequester();
	
	Spinner departmentSpinner = null;
	ArrayAdapter deptAdapter;
	
	/**
	 * Tag 1 marks the department query from onCreate and tag 2 marks a schedule query from
	 * loadSchemesByDept.
	 */
	int deptListRequest = 1;
	
	int schemeListRequest = 2;

	String deptFileName = "special_department.dat";

	/**
	 * Read by showSchemeList; when it is missing the schedules are requested again.
	 */
	String schemeFileName = "specialdepartdoc.dat";
	
	String[] deptNames = null;
	String[] deptIds = null;
	
	View deptSelectView = null;
	TextView noMessageView = null;
	
	/**
	 * Parallel lists: index i holds a weekday title and that day's list of one-entry doctor maps,
	 * and both are appended in the same step.
	 */
	ArrayList weekTitles = new ArrayList();
	ArrayList weekSchemes = new ArrayList();
	
	/**
	 * Department used when showSchemeList finds no cached schedules.
	 */
	String currentDeptId = null;
	ExpandableListView expandableList;

	String docPicUrlFormat = "http://www.docpic-server.example/static/docpic/%s/%s_%s.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the custom title set by setFeatureInt after it
		// cannot be installed.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.special_scheme_depart);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar2);
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		titleView.setText("专家排班");
		backButton = (Button) findViewById(R.id.iv_backtitle);
		Button btn_more=(Button) findViewById(R.id.btn_more);
		btn_more.setVisibility(Button.VISIBLE);
		btn_more.setBackgroundResource(R.drawable.title_date);
		btn_more.setOnClickListener(new BackClickListener3(this));
		backButton.setOnClickListener(new CloseAllClickListener(this));

		departmentSpinner = (Spinner)findViewById(R.id.sp_department);
		deptSelectView = (View)findViewById(R.id.ll_select_dept);
		noMessageView = (TextView)findViewById(R.id.tv_no_message);
		// Tapping the department area goes to SpinnerClickListener.
		deptSelectView.setOnClickListener(new SpinnerClickListener(this));

		ImageLoader2.setActivity(this);
		
		expandableList=(ExpandableListView) findViewById(R.id.expandableList);
		 
		// GroupClickBlocker receives group clicks in place of the default expand/collapse
		// handling.
		expandableList.setOnGroupClickListener(new GroupClickBlocker(this));
		
		// With no network only a toast is shown and no dialog or request is started.
		if(!NetworkUtils.isAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject params = new JSONObject();
			try {
				// A null hospitalId leaves the hosId key out of the request, because org.json
				// removes a key put with null.
				params.put("hosId", AppPrefs.readString("hospitalId", null));
				// Opened before sending so that cancelling it through loadingCallback can reach
				// the pending request.
				loadingHelper.show(this, "正在查询科室列表中...", loadingCallback);
				netRequester.send("hosSchemeService","QueryHosSchemeDept",params.toString(), "MT2", schemeCallback, deptListRequest);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Sends QueryHosSchemeListByHosIdAndDeptId under tag 2; with no network it returns after a
	 * toast.
	 */
	final void loadSchemesByDept(String deptId) {	
		if(!NetworkUtils.isAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		JSONObject params = new JSONObject();		
		try {
			// The "" default keeps the hosId key in the request even when no hospital is stored.
			params.put("hosId", AppPrefs.readString("hospitalId", ""));
			params.put("deptId",deptId);
			loadingHelper.show(this,"正在查询中...",loadingCallback);
			netRequester.send("hosSchemeService","QueryHosSchemeListByHosIdAndDeptId",params.toString(),"MT2", schemeCallback,schemeListRequest);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private CancelCallback loadingCallback = new SchemeFinishCallback(this);
	/**
	 * One handler for both tags, the department query and the schedule query.
	 */
	private ResponseCallback schemeCallback = new SchemeDeptResponseHandler(this);
	
	// 从缓存文件读取排班并按星期分组显示，缓存不存在时重新请求
	final void showSchemeList() {
		JSONObject schemeRoot = AppDataStore.readTmpFile16(schemeFileName);
		if(schemeRoot != null) {
			JSONArray hosSchemes = JsonUtils.getChildArray(schemeRoot, "hosScheme");
			// Expected shape: hosScheme holds arrays of week objects, each with weekNum and a
			// docScheme array of doctors.
			if(hosSchemes != null && hosSchemes.length() > 0) {
				for(int i = 0; i < hosSchemes.length(); i++) {
					JSONArray weekList = JsonUtils.getArray(hosSchemes, i);
					if(weekList != null && weekList.length() > 0) {
						for(int j = 0; j < weekList.length(); j++) {
							JSONObject weekInfo = JsonUtils.getObjectAt(weekList, j);
							JSONArray docSchemes = JsonUtils.getChildArray(weekInfo, "docScheme");
							// Weeks without doctors add nothing to either list, so the titles and
							// the schedule lists stay aligned.
							if(docSchemes != null && docSchemes.length() > 0) {
								ArrayList schemes = new ArrayList();
								for(int k = 0; k < docSchemes.length(); k++) {
									JSONObject docInfo = JsonUtils.getObjectAt(docSchemes, k);
									if(docInfo != null) {
										String docName = JsonUtils.getString(docInfo, "docName");
										String docId = JsonUtils.getString(docInfo, "docId");
										String hosId = JsonUtils.getString(docInfo, "hosId");
										String deptId = JsonUtils.getString(docInfo, "deptId");
										String weekday = JsonUtils.getString(docInfo, "weekday");
										String pltHosId = JsonUtils.getString(docInfo, "pltHosId");
										String pltDocId = JsonUtils.getString(docInfo, "pltDocId");
										String deptName = JsonUtils.getString(docInfo, "deptName");
										String ampm = JsonUtils.getString(docInfo, "ampm");
										DoctorSchedule schedule = new DoctorSchedule();
										schedule.setDeptName(docName);
										schedule.setDoctorName(docId);
										schedule.setEndTime(pltHosId);
										schedule.setTimeSlot(pltDocId);
										schedule.setRemark(hosId);
										schedule.setNote(deptId);
										schedule.setFee(deptName);
										schedule.setStatus(ampm);
										// Each doctor is stored as a single-entry map keyed by its
										// own weekday label.
										HashMap scheme = new HashMap();
										scheme.put(weekdayName(weekday), schedule);
										schemes.add(scheme);
									}
								}
								// Example: weekNum "5" with three doctors appends "周五" and a list
								// of three maps.
								String weekNum = JsonUtils.getString(weekInfo, "weekNum");
								weekTitles.add(weekdayName(weekNum));
								weekSchemes.add(schemes);
							}
						}
					}
				}
				// The adapter is given this activity; unlike the sibling method, nothing here
				// catches an exception from this setup.
				SchemeBakDepartGroupAdapter schemeAdapter = new SchemeBakDepartGroupAdapter(this, this);
				if(expandableList != null) {
					expandableList.setAdapter(schemeAdapter);
					schemeAdapter.notifyDataSetChanged();
					// The loop bound is the list's item count from getCount.
					int count = expandableList.getCount();
					for(int i = 0; i < count; i++) {
						expandableList.expandGroup(i);
					}
				}
			}
		} else {
			// No cached schedules: request them for currentDeptId.
			loadSchemesByDept(currentDeptId);
		}
	}
	/**
	 * "1" to "7" map to 周一 through 周日; any other value, null included, gives "".
	 */
	static String weekdayName(String weekday) {
		if("1".equals(weekday)) return "周一";
		else if("2".equals(weekday)) return "周二";
		else if("3".equals(weekday)) return "周三";
		else if("4".equals(weekday)) return "周四";
		else if("5".equals(weekday)) return "周五";
		else if("6".equals(weekday)) return "周六";
		else if("7".equals(weekday)) return "周日";
		else return "";
	}

	@Override
	protected void onDestroy() {
		// Clears the image requests queued for the activity registered in onCreate.
		ImageLoader2.clearRequests();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press, also finishes SpecialArrangementActivity.instance when it is
		// set; the key still goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(SpecialArrangementActivity.instance != null) {
				SpecialArrangementActivity.instance.finish();
			}
		    return super.onKeyDown(keyCode, event);
		 }
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Counts every resume, not only the first launch.
		MobclickAgent.onEvent(this, "SpecialSchemeByDepartActivityCome");   // 友盟数据统计
	}
}

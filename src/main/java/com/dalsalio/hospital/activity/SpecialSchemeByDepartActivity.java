/*
 * Shows a hospital's expert duty schedules, picked by department. onCreate builds a two-step
 * picker (first-level departments in one list, second-level departments in another) above an
 * expandable list of schedules, then asks the hospital-scheme service for departments. onResume
 * fills the picker from a per-hospital cache file, or requests the department list when that file
 * is absent. Replies and clicks go to small handler objects that are built with this activity.
 * showSchemeList reads the cached schedule file into the parallel lists weekTitles and
 * weekSchemes, which the group adapter displays. Requests are tagged with deptListRequest or
 * schemeListRequest so that one callback can tell them apart.
 */
package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.DepartmentAdapter;
import com.dalsalio.zsyybz.adapter.SubDepartmentAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialSchemeByDepartActivity extends BaseActivity {

	/**
	 * Shows the blocking progress dialog for each request; cancelling the dialog goes to
	 * loadingCallback.
	 */
	ProgressHelper loadingHelper = new ProgressHelper();
	
	protected SocketRequester netRequester = new SocketRequester();
	
	TextView departmentText = null;
	
	/**
	 * Request tags: schemeCallback gets both the onCreate department query (tag 1) and
	 * loadSchemesByDept (tag 2), so this number is the only thing that separates the two replies.
	 */
	int deptListRequest = 1;
	
	int schemeListRequest = 2;

	String specialDeptFileName = "special_department.dat";

	/**
	 * Cache file that showSchemeList reads; when it cannot be read, showSchemeList requests the
	 * schedules again.
	 */
	String schemeFileName = "specialdepartdoc.dat";
	
	String[] deptNames = null;
	String[] deptIds = null;
	
	View deptSelectView = null;
	TextView noMessageView = null;
	
	/**
	 * Parallel lists: entry i of weekTitles is a weekday label and entry i of weekSchemes is that
	 * day's list of one-entry maps. showSchemeList appends to both in the same step.
	 */
	ArrayList weekTitles = new ArrayList();
	ArrayList weekSchemes = new ArrayList();
	
	/**
	 * Department whose schedules showSchemeList fetches when the schedule cache is missing.
	 */
	String pendingDeptId = null;
	String currentDeptId = null;
	
	ExpandableListView expandableList;
	private ListView departListView; //一级科室列表
	private ListView docListView;//二级科室列表
	String departFileName;
	DepartmentAdapter departAdapter;//一级科室适配器
	SubDepartmentAdapter docAdapter;//二级科室适配器
	JSONArray selectedDepartList;//选中的一级科室列表
	String docPicUrlFormat = "http://www.docpic-server.example/static/docpic/%s/%s_%s.jpg";

	/**
	 * Set at the end of onCreate so that the first onResume selects first-level department 0 and
	 * fills the second-level list; showDepartList and onResume clear it again.
	 */
	boolean firstLoad = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; setFeatureInt after it then
		// installs the custom title layout.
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
		btn_more.setOnClickListener(new SpecialSchemeFinishClickListener(this));
		backButton.setOnClickListener(new SpecialSchemeCloseAllClickListener(this));

		departmentText = (TextView)findViewById(R.id.sp_department);
		deptSelectView = (View)findViewById(R.id.ll_select_dept);
		noMessageView = (TextView)findViewById(R.id.tv_no_message);
		
		deptSelectView.setOnClickListener(new SpecialSchemeBackClickListener(this));

		ImageLoader2.setActivity(this);
		
		expandableList=(ExpandableListView) findViewById(R.id.expandableList);
		
		// Group clicks go to a separate listener instead of the default expand/collapse toggle.
		expandableList.setOnGroupClickListener(new SpecialSchemeGroupClickListener(this));
		firstStepLayout = (LinearLayout)findViewById(R.id.Linear_depart_first);
		// Starts on the first step of the picker, with the second step hidden.
		firstStepLayout.setVisibility(LinearLayout.VISIBLE);
		secondStepLayout = (LinearLayout)findViewById(R.id.Linear_depart_second);
		secondStepLayout.setVisibility(LinearLayout.GONE);
		
		//一级科室列表
		departListView = (ListView) this.findViewById(R.id.list1);
		//二级科室列表
		docListView = (ListView) this.findViewById(R.id.list2);

		//一级科室列表适配器
		departAdapter = new DepartmentAdapter(this);
		departListView.setAdapter(departAdapter);
		//二级科室列表适配器
		docAdapter = new SubDepartmentAdapter(this);
		docListView.setAdapter(docAdapter);

		//一级科室点击事件
		departListView.setOnItemClickListener(departItemClickListener);
		//二级科室点击事件
		docListView.setOnItemClickListener(docItemClickListener);
		// Without a network only a toast is shown: no dialog opens and no request is sent.
		if(!NetworkUtils.isAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject params = new JSONObject();
			try {
				// hospitalId defaults to null, and org.json drops a key that is put with a null
				// value, so hosId is omitted when no hospital is stored.
				params.put("hosId", AppPrefs.readString("hospitalId", null));
				// The dialog opens before the send so that cancelling it can reach the pending
				// request.
				loadingHelper.show(this, "正在查询科室列表中...", loadingCallback);
				netRequester.send("hosSchemeService","QueryHosSchemeDept",params.toString(), "MT2", schemeCallback, deptListRequest);
			} catch (JSONException e) {
			}
		}
		firstLoad = true;
	}
	/**
	 * These field initialisers run when the activity object is constructed, before onCreate, so
	 * the listeners exist when onCreate attaches them.
	 */
	private OnItemClickListener docItemClickListener = new SpecialSchemeDeptItemClickListener(this);
	LinearLayout firstStepLayout = null;
	LinearLayout secondStepLayout = null;
	private OnItemClickListener departItemClickListener = new SpecialSchemeDepartItemClickListener(this);
	
	/**
	 * Asks for one department's schedules under tag 2 through schemeCallback; with no network it
	 * only shows a toast and returns.
	 */
	final void loadSchemesByDept(String deptId) {	
		if(!NetworkUtils.isAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		JSONObject params = new JSONObject();		
		try {
			// Unlike onCreate, the default here is "", so the hosId key is always present in the
			// request.
			params.put("hosId", AppPrefs.readString("hospitalId", ""));
			params.put("deptId",deptId);
			loadingHelper.show(this,"正在查询中...",loadingCallback);
			netRequester.send("hosSchemeService","QueryHosSchemeListByHosIdAndDeptId",params.toString(),"MT2", schemeCallback,schemeListRequest);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancelling the progress dialog cancels the pending request.
	 */
	private CancelCallback loadingCallback = new SpecialSchemeFinishHandler(this);
	
	/**
	 * Used only by onResume's class-department request; the two hospital-scheme requests go to
	 * schemeCallback.
	 */
	private ResponseCallback departListCallback = new SpecialSchemeDeptLoadHandler(this);
	

	private ResponseCallback schemeCallback = new SpecialSchemeResponseHandler(this);

	// 显示科室选择界面（首次加载科室后）
	final void showDepartList() {
		firstStepLayout.setVisibility(LinearLayout.VISIBLE);
		secondStepLayout.setVisibility(LinearLayout.GONE);
		// With firstLoad cleared, a later onResume only refreshes the first-level list and keeps
		// the current selection.
		firstLoad = false;
	}

	// 从缓存文件读取排班并按星期分组显示，缓存不存在时重新请求
	final void showSchemeList() {
		// A null result sends control to the else branch at the end of this method, which requests
		// the schedules again.
		JSONObject schemeRoot = AppDataStore.readTmpFile16(schemeFileName);
		if(schemeRoot != null) {
			// Expected shape: hosScheme is an array of arrays of week objects, and each week
			// object has weekNum and a docScheme array of doctor entries.
			JSONArray hosSchemes = JsonUtils.getChildArray(schemeRoot, "hosScheme");
			if(hosSchemes != null && hosSchemes.length() > 0) {
				for(int i = 0; i < hosSchemes.length(); i++) {
					JSONArray weekList = JsonUtils.getArray(hosSchemes, i);
					if(weekList != null && weekList.length() > 0) {
						for(int j = 0; j < weekList.length(); j++) {
							JSONObject weekInfo = JsonUtils.getObjectAt(weekList, j);
							JSONArray docSchemes = JsonUtils.getChildArray(weekInfo, "docScheme");
							// A week whose docScheme is missing or empty adds neither a title nor
							// a list, so the two lists stay the same length.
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
										// Each doctor becomes a one-entry map keyed by its own
										// weekday label, while the group title comes from the
										// week's weekNum.
										HashMap scheme = new HashMap();
										scheme.put(weekdayName(weekday), schedule);
										schemes.add(scheme);
									}
								}
								// Example: {weekNum:"3", docScheme:[two doctors]} appends "周三" to
								// weekTitles and a two-map list to weekSchemes.
								String weekNum = JsonUtils.getString(weekInfo, "weekNum");
								weekTitles.add(weekdayName(weekNum));
								weekSchemes.add(schemes);
							}
						}
					}
				}
				try {
					// The adapter is given this activity.
					SchemeDepartGroupAdapter schemeAdapter = new SchemeDepartGroupAdapter(this, this);
					if(expandableList != null) {
						expandableList.setAdapter(schemeAdapter);
						schemeAdapter.notifyDataSetChanged();
						int groupCount = schemeAdapter.getGroupCount();
						// Expands every group so that all days show their doctors at once.
						for(int i = 0; i < groupCount; i++) {
							expandableList.expandGroup(i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// On any exception while the adapter is set up, hides the department selector,
					// shows the no-message view, empties both lists and shows a dialog saying
					// there are no schedules.
					deptSelectView.setVisibility(View.GONE);
					noMessageView.setVisibility(View.VISIBLE);
					weekTitles.clear();
					weekSchemes.clear();
					DialogUtils.showMessage(this, getResources().getString(R.string.hint), "没有您要查询的排班信息");
				}
			}
		} else {
			// No cached schedules: request them for pendingDeptId; a null id leaves the deptId key
			// out of the request.
			loadSchemesByDept(pendingDeptId);
		}
	}
	
	/**
	 * Maps "1" to "7" onto weekday labels from 周一 to 周日. Any other value gives "", and so does
	 * null, because the literal's equals returns false for null.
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
		// Drops the image requests queued since onCreate registered this activity with
		// ImageLoader2.
		ImageLoader2.clearRequests();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press (repeat count 0), also finishes
		// SpecialArrangementActivity.instance when it is set; both branches then let the base
		// class handle the key.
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
		// Logs an analytics event on every resume, not only the first.
		MobclickAgent.onEvent(this, "SpecialSchemeByDepartActivityCome");   // 友盟数据统计
		// The cache is per hospital: hospitalId "12" gives "departs12.dat", and an unset id gives
		// "departsnull.dat".
		departFileName = "departs" + AppPrefs.readString("hospitalId", null) + ".dat";
		departAdapter.setKey(departFileName);
		JSONArray departList1 = JsonUtils.getChildArray(AppDataStore.readTmpFile07(departFileName), "departList");
		if(departList1 != null) {
			// First resume after onCreate: select first-level item 0 and load that item's "depart"
			// array into the second-level adapter.
			if(firstLoad) {
				departAdapter.setKey(departFileName);
				departAdapter.setSelectedPosition(0);
				departAdapter.notifyDataSetChanged();			
				
				selectedDepartList = JsonUtils.getChildArray(JsonUtils.getObjectAt(departList1, 0), "depart");
				docAdapter.setDepartments(selectedDepartList);
				docAdapter.notifyDataSetChanged();	
				firstLoad = false;				
			} else {
				departAdapter.notifyDataSetChanged();	
			}
		} else {
			// No cached department list: with a network, request it under tag 1 through
			// departListCallback, which is a different callback from the onCreate request that
			// carries the same tag.
			if(!NetworkUtils.isAvailable(this)) {
				showToast(getString(R.string.no_network));
			} else {
				JSONObject params = new JSONObject();
				try {
					params.put("hosId", AppPrefs.readString("hospitalId", null));
					loadingHelper.show(this, "正在查询中...", loadingCallback);
					netRequester.send("departService","QueryClassDepartList",params.toString(), "MT2", departListCallback, deptListRequest);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

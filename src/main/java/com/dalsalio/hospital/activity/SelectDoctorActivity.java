/*
 * Shows a department's doctor schedules in three tabbed lists, an all list and two split lists,
 * for the hospital and department stored in AppPrefs. On every resume, onResume first checks that
 * both ids are stored. It then tries the cached schedule file named from scopeKey: when that file
 * holds a schemeList, the special and normal cache files feed updateTabCounts and the three
 * adapters are refreshed. Otherwise querySchemeList sends one socket request, and
 * DoctorScheduleCallback receives the reply. Each listener object built in the constructor is
 * handed this activity.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.DoctorAdapter;
import com.dalsalio.zsyybz.adapter.DoctorSchemeAdapter;
import com.dalsalio.zsyybz.adapter.SelectDoctorAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectDoctorActivity extends BaseActivity {
	TextView allTab;
	TextView specialTab;
	TextView normalTab;
	View imageViewOne;
	View imageViewTwo;
	View imageViewThree;
	MyListView allList;
	MyListView specialList;
	MyListView normalList;
	ProgressHelper loadingHelper;
	protected SocketRequester requestService;
	SelectDoctorAdapter doctorAdapter;
	DoctorSchemeAdapter schemeAdapter;
	DoctorAdapter normalAdapter;
	/**
	 * Sent as the trailing int argument of the schedule request; starts at 1.
	 */
	int pageNumber = 1;

	/**
	 * Runs before onCreate, so the preference reads here fix scopeKey for the whole life of the
	 * activity, while normalKey is rebuilt in onResume. The field initializers for pageNumber and
	 * selectedTab run before this body, even though selectedTab is declared below it.
	 */
	public SelectDoctorActivity() {
		allTab = null;
		specialTab = null;
		normalTab = null;
		imageViewOne = null;
		imageViewTwo = null;
		imageViewThree = null;
		allList = null;
		specialList = null;
		normalList = null;
		loadingHelper = new ProgressHelper();
		requestService = new SocketRequester();
		doctorAdapter = null;
		schemeAdapter = null;
		normalAdapter = null;
		// A missing preference is appended as the text "null", so hospitalId "12" with no
		// deptHisCode gives "h12dnull"; with deptHisCode "05" it gives "h12d05".
		scopeKey = (new StringBuilder())
				.append("h")
				.append(AppPrefs.readString("hospitalId", null))
				.append("d")
				.append(AppPrefs.readString("deptHisCode", null)).toString();
		normalKey = (new StringBuilder()).append("normal")
				.append(AppPrefs.readString("deptHisCode", null)).toString();
		// All three start false; querySchemeList sets them together once its request has been
		// sent.
		doctorsQueried = false;
		specialQueried = false;
		normalQueried = false;
		responseCallback = new SelectDoctorLoadListener(this);
		schemeCache = new HashMap();
		requestCallback = new DoctorScheduleCallback(this);
		dialogClickListener = new FinishOnClickListener2(this);
	}

	/**
	 * Values 1, 2 and 3 select allList, specialList and normalList respectively when onResume
	 * picks which list to animate.
	 */
	int selectedTab = 1;
	String scopeKey;
	String normalKey;
	boolean doctorsQueried;
	boolean specialQueried;
	boolean normalQueried;
	private CancelCallback responseCallback;
	Animation slideAnimation;
	HashMap schemeCache;

	private ResponseCallback requestCallback;
	private android.content.DialogInterface.OnClickListener dialogClickListener;

	/**
	 * The first argument feeds the normal tab and the second the special tab, and the all tab
	 * shows their sum. For example, 3 normal and 2 special entries give all (5), special (2) and
	 * normal (3). A count of zero skips that setText, so the tab keeps its previous text.
	 */
	final void updateTabCounts(JSONObject jsonobject, JSONObject jsonobject1) {
		JSONArray jsonarray = JsonUtils.getChildArray(jsonobject, "schemeList");
		JSONArray jsonarray1 = JsonUtils.getChildArray(jsonobject1, "schemeList");
		int i = jsonarray1.length() + jsonarray.length();
		if (i > 0)
			allTab.setText((new StringBuilder()).append("\u5168\u90E8(").append(i).append(")").toString());
		if (jsonarray1.length() > 0)
			specialTab.setText((new StringBuilder()).append("\u4E13\u5BB6(")
					.append(jsonarray1.length()).append(")").toString());
		if (jsonarray.length() > 0)
			normalTab.setText((new StringBuilder()).append("\u666E\u901A(")
					.append(jsonarray.length()).append(")").toString());
	}

	/**
	 * Static, so any holder of the activity can call it: it ends pull-to-refresh on the first two
	 * lists and load-more on the third, passing an empty string to each.
	 */
	static void finishListRefresh(SelectDoctorActivity activity) {
		activity.allList.onRefreshComplete("");
		activity.specialList.onRefreshComplete("");
		activity.normalList.onLoadMoreComplete("");
	}

	// Index of the weekday character following "星期" in "一二三四五六日", or 7 when the text has none.
	static int weekdayIndex(String s) {
		int i = 7;
		// Empty text, text of three characters or fewer, or text without the marker all fall
		// through and return 7.
		if (!TextUtils.isEmpty(s) && s.length() > 3 && s.contains("\u661f\u671f")) {
			String s1 = s.substring(s.indexOf("\u661f\u671f") + 2, s.indexOf("\u661f\u671f") + 3);
			if (!TextUtils.isEmpty(s1)) {
				// For "今天星期三" the marker starts at 2, so substring(4, 5) is "三", giving index 2. A
				// following character outside the seven listed gives -1, not 7.
				i = "\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u65e5".indexOf(s1);
			}
		}
		return i;
	}

	/**
	 * Builds a request body with the stored deptHisCode and type 3, opens a cancellable progress
	 * dialog, and sends it with pageNumber.
	 */
	final void querySchemeList() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("deptId", AppPrefs.readString("deptHisCode", null));
			jsonobject.put("type", Integer.valueOf(3));			
			Log.i("me",(new StringBuilder()).append("选择医生=").append(jsonobject.toString()).toString());
			loadingHelper.show(this, "正在查询医生列表中...", responseCallback);
			requestService.send("schemeService", "QuerySchemeList",jsonobject.toString(), "MT2", requestCallback, Integer.valueOf(pageNumber).intValue());
			// Reached only when the put calls succeed; a JSONException skips the dialog, the
			// request and these flags, and is only logged.
			doctorsQueried = true;
			specialQueried = true;
			normalQueried = true;
		} catch (JSONException jsonexception) {
			Log.i("me",(new StringBuilder()).append("SelectDoctorActivity查询医生列表出错").append(jsonexception.getMessage()).toString());
		}
	}

	@Override
	public final void initTitleBar(String titleString) {
		super.initTitleBar(titleString);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setBackgroundResource(R.drawable.title_search_select);
		moreButton.setOnClickListener(new SearchDoctorClickListener(this));
	}

	@Override
	protected void onActivityResult(int i, int j, Intent intent) {
		if (i == 18) {
			if (j == 7)
				LogoutHelper.clearLoginData();
		} else if (j == 1) {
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
		setContentView(R.layout.select_doctor);
		ImageLoader2.setActivity(this);
		doctorAdapter = new SelectDoctorAdapter(this);
		schemeAdapter = new DoctorSchemeAdapter(this);
		normalAdapter = new DoctorAdapter(this);
		allTab = (TextView) findViewById(R.id.all);
		specialTab = (TextView) findViewById(R.id.special);
		normalTab = (TextView) findViewById(R.id.normal);
		imageViewOne = findViewById(R.id.iv_image_one);
		imageViewTwo = findViewById(R.id.iv_image_two);
		imageViewThree = findViewById(R.id.iv_image_three);
		allList = (MyListView) findViewById(R.id.list1);
		specialList = (MyListView) findViewById(R.id.list2);
		normalList = (MyListView) findViewById(R.id.list3);
		// Each list gets its own retry callback; the third uses NetworkCheckListener rather than a
		// tab-specific one.
		allList.setRetryCallback(new FirstTabRetryCallback(this));
		specialList.setRetryCallback(new SecondTabRetryCallback(this));
		normalList.setRetryCallback(new NetworkCheckListener(this));
		allTab.setOnClickListener(new FirstTabClickListener(this));
		specialTab.setOnClickListener(new SecondTabClickListener(this));
		normalTab.setOnClickListener(new ThirdTabClickListener(this));
		// Loaded once here and reused by onResume to slide in whichever tab is selected.
		slideAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_left_in);
		initTitleBar("\u9009\u62E9\u533B\u751F");
		allList.setAdapter(doctorAdapter);
		specialList.setAdapter(schemeAdapter);
		normalList.setAdapter(normalAdapter);
	}

	@Override
	protected void onDestroy() {
		// Pending image requests are cleared before the base teardown runs.
		ImageLoader2.clearRequests();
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
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "selectDoctorEvent");
		// Both hint dialogs share dialogClickListener; the hospital check runs before the
		// department check, so at most one dialog appears.
		if (AppPrefs.readString("hospitalId", null) == null)
			DialogUtils.showDialog(this, "\u63D0\u793A", "\u60A8\u8FD8\u6CA1\u6709\u9009\u62E9\u533B\u9662", dialogClickListener);
		else if (AppPrefs.readString("deptHisCode", null) == null)
			DialogUtils.showDialog(this, "\u63D0\u793A",
					"\u60A8\u8FD8\u6CA1\u6709\u9009\u62E9\u79D1\u5BA4",
					dialogClickListener);
		else {
			// Rebuilt from the current deptHisCode on each resume, unlike scopeKey, which keeps
			// its constructor value.
			normalKey = (new StringBuilder()).append("normal")
					.append(AppPrefs.readString("deptHisCode", null))
					.toString();
			// The cache file name is scopeKey plus ".dat", so for "h12d05" the file is
			// "h12d05.dat".
			JSONObject jsonobject = AppDataStore
					.readTmpFile08((new StringBuilder()).append(scopeKey)
							.append(".dat").toString());
			JSONArray jsonarray = JsonUtils
					.getChildArray(jsonobject, "schemeList");
			// A non-null schemeList in the cache means the split caches "special…" and "normal…"
			// are read too. Otherwise, with no network a toast is shown, and with a network the
			// list is queried.
			if (jsonarray != null) {
				JSONObject jsonobject1 = AppDataStore
						.readTmpFile08((new StringBuilder()).append("special")
								.append(scopeKey).append(".dat").toString());
				JSONObject jsonobject2 = AppDataStore
						.readTmpFile08((new StringBuilder()).append("normal")
								.append(scopeKey).append(".dat").toString());
				// The normal cache goes first because updateTabCounts reads its first argument as
				// the normal list.
				updateTabCounts(jsonobject2, jsonobject1);
				doctorAdapter.notifyDataSetChanged();
				schemeAdapter.notifyDataSetChanged();
				normalAdapter.notifyDataSetChanged();
				// The animation runs only in the cached branch; the queried branch leaves the
				// lists unanimated here.
				if (selectedTab == 1)
					allList.startAnimation(slideAnimation);
				if (selectedTab == 2)
					specialList.startAnimation(slideAnimation);
				if (selectedTab == 3)
					normalList.startAnimation(slideAnimation);
			} else if (!NetworkUtils.isNetworkAvailable(this))
				showToast(getString(R.string.no_network));
			else
				querySchemeList();
		}
	}
}

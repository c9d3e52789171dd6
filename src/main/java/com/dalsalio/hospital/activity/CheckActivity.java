/*
 * Lists a patient's inspection and check reports and lets the user narrow them by category and
 * type. onCreate binds the views and sets pageNo to 1. onResume loads the first page only while
 * the adapter is empty. The paged list query and the lis and pacs detail queries all reply to the
 * one responseListener, and each send carries its own request code. filterReports and
 * filterReportsByType rebuild filteredReports from allReports and point the adapter at it; in
 * "jcQuery" mode filterReports also rebuilds the tab strip from tabTitles and highlights the first
 * tab through selectTab3.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.CheckListAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.AppointmentTicket;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckActivity extends BaseActivity {

	/**
	 * Both file names are built once, when the instance is created, from the reportHospitalId
	 * preference with an empty default, so a later change to that preference does not reach them.
	 */
	String inspectReportFile = AppPrefs.readString("reportHospitalId", "")
			+ "inspectReport.dat";
	String checkReportFile = AppPrefs.readString("reportHospitalId", "")
			+ "checkReport.dat";
	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester httpRequester = new SocketRequester();
	ArrayList allReports = new ArrayList();
	ArrayList filteredReports = new ArrayList();
	CheckListAdapter reportAdapter = null;
	private MyListView reportListView = null;
	TextView emptyView = null;
	HorizontalScrollView scrollView;
	LinearLayout tabLayout;
	String specialHosId;
	/**
	 * Request codes passed with each send: 1 for the paged list, 2 for a lis report, 3 for a pacs
	 * report.
	 */
	int queryInspectType = 1;
	int queryLisType = 2;
	int queryPacsType = 3;
	private String reportType;
	int pageNo = 0;
	/**
	 * Set when the last reply said another page exists; the scroll listener then loads it and
	 * clears the flag until the next reply.
	 */
	boolean loading2 = false;
	/**
	 * Set while a further page is loaded, so its rows are appended; onResume clears it so a fresh
	 * load replaces the list.
	 */
	boolean noMoreData = false;
	int lastPage = 0;
	private AbsListView.OnScrollListener scrollListener = new CheckScrollListener(this);

	/**
	 * 按分类筛选报告，检查报告时重建分类标签
	 */
	void filterReports(String category) {
		// An item is kept when its getYear() equals category exactly; with years "A", "B", "A" and
		// category "A", two rows remain, and an empty allReports leaves the list empty and shows
		// emptyView.
		filteredReports.clear();
		if (allReports != null && allReports.size() > 0) {
			for (int i = 0; i < allReports.size(); i++) {
				AppointmentTicket item = (AppointmentTicket) allReports.get(i);
				if (category.equals(item.getYear())) {
					filteredReports.add(item);
				} else if (category.equals(item.getYear())) {
					filteredReports.add(item);
				}
			}
		}
		reportAdapter.setItems(filteredReports);
		reportAdapter.notifyDataSetChanged();
		if (reportAdapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		// Tabs are rebuilt only in "jcQuery" mode and only when tabTitles has entries; otherwise
		// the strip and its scroll view are left as they were.
		if ("jcQuery".equals(AppPrefs.readString("jsJyOrJc", null))
				&& tabTitles.size() > 0) {
			tabLayout.removeAllViews();
			scrollView.setVisibility(View.VISIBLE);
			for (int i = 0; i < tabTitles.size(); i++) {
				final LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.meeting_tab_head, null);
				((TextView) layout.findViewById(R.id.tv_text))
						.setText((CharSequence) tabTitles.get(i));
				tabLayout.addView(layout, i);
				// Each tab's tag is its index in tabTitles, starting at 0, the same index
				// selectTab3 compares against.
				layout.setTag(Integer.valueOf(i));
				layout.setOnClickListener(new CheckTagClickListener(this, layout));
			}
			selectTab3(0);
			return;
		}
	}

	void filterReportsByType(String category, int type) {
		Log.i("me", "加入=" + category + " " + type);
		filteredReports.clear();
		if (allReports != null && allReports.size() > 0) {
			for (int i = 0; i < allReports.size(); i++) {
				AppointmentTicket item = (AppointmentTicket) allReports.get(i);
				// Both fields must match, and type is compared as its decimal text: type 2 matches
				// a month of "2" but not "02".
				if (category.equals(item.getYear())
						&& String.valueOf(type).equals(item.getMonth())) {
					filteredReports.add(item);
				}
			}
		}
		reportAdapter.setItems(filteredReports);
		reportAdapter.notifyDataSetChanged();
		if (reportAdapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	void queryLisReport(String hosId, String lisId) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject requestParams = new JSONObject();
				requestParams.put("hosId", hosId);
				requestParams.put("lisId", lisId);
				// The dialog is shown before the send and is given dialogCancelListener as its
				// cancel callback; the reply goes to responseListener tagged with queryLisType.
				loadingDialog.show(this, "正在查询中...", dialogCancelListener);
				httpRequester.send("hosRepService", "QueryLisReportInfo",
						requestParams.toString(), "MT2", responseListener,
						queryLisType);
			} catch (JSONException e) {
			}
		}
	}

	private void setTitleBar(String title, String type) {
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		moreButton = (Button) findViewById(R.id.btn_more);
		titleView.setText(title);
		moreButton
				.setBackgroundResource(R.drawable.btn_iv_more_img);
		// The more button is hidden only when the launching intent's type is "myService"; a null
		// type leaves it visible.
		if ("myService".equals(type)) {
			moreButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
		}

		backButton.setOnClickListener(new CheckCloseListener(this));

		moreButton.setOnClickListener(new CheckReportClickListener(this));
	}

	/**
	 * Labels for the category tabs, read in order by filterReports.
	 */
	ArrayList tabTitles = new ArrayList();
	ArrayList pendingReports = new ArrayList();
	private int selectedTab = 0;

	/**
	 * The parameter shadows the selectedTab field, which this method leaves unchanged. Children
	 * lacking either an iv_image indicator or a tv_text label are skipped; the matching index gets
	 * a visible indicator and the green colour, every other tab an invisible indicator and the
	 * normal colour.
	 */
	void selectTab3(int selectedTab) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tabChild = tabLayout.getChildAt(i);
			if (tabChild == null) {
				continue;
			}
			View v = tabChild.findViewById(R.id.iv_image);
			TextView tv = (TextView) tabChild.findViewById(R.id.tv_text);
			if (v == null || tv == null) {
				continue;
			}
			if (selectedTab == i) {
				v.setVisibility(View.VISIBLE);
				tv.setTextColor(getResources().getColor(R.color.titlebar_green));
			} else {
				v.setVisibility(View.INVISIBLE);
				tv.setTextColor(getResources().getColor(R.color.title_normal));
			}
		}
	}

	void queryPacsReport(String hosId, String pacsId) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject requestParams = new JSONObject();
				requestParams.put("hosId", hosId);
				requestParams.put("pacsId", pacsId);
				loadingDialog.show(this, "正在查询中...", dialogCancelListener);
				httpRequester.send("hosPacsService", "QueryPacsReportInfo",
						requestParams.toString(), "MT2", responseListener,
						queryPacsType);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Built as field initializers, before onCreate runs; the one responseListener receives the
	 * replies of all three queries sent from this screen.
	 */
	CancelCallback dialogCancelListener = new CheckDialogCallback(this);
	ResponseCallback responseListener = new CheckResponseListener(this);

	/**
	 * Before a further page is loaded: its rows are appended, and no second load starts until its
	 * reply arrives.
	 */
	static void resetPaging(CheckActivity activity) {
		activity.noMoreData = true;
		activity.loading2 = false;
	}

	/**
	 * 加载报告单列表
	 */
	final void loadReportList() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		try {
			JSONObject requestParams = new JSONObject();
			// With no stored hospitalIds the default is null, and JSONObject.put with a null value
			// leaves hosIds out of the request.
			requestParams.put("hosIds", AppPrefs.readString(
					"hospitalIds", null));
			// pageNo is sent as a string; onCreate sets it to 1 and each reply sets it to the
			// server's next page.
			requestParams.put("pageNo", "" + pageNo);
			loadingDialog.show(this, "正在查询中...", dialogCancelListener);
			httpRequester.send("repService", "QueryRepListPage",
					requestParams.toString(), "PC2", responseListener,
					queryInspectType);
		} catch (JSONException e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Result 7 for request code 18 logs the user out and closes this screen.
		if ((requestCode == 18) && (resultCode == 7)) {
			LogoutHelper.clearLoginData();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_list);
		reportType = getIntent().getStringExtra("type");
		specialHosId = getIntent().getStringExtra("specialHosId");
		
		// The general title is set first, then replaced by the lab or check title when the
		// jsJyOrJc preference is "jyQuery" or "jcQuery"; each call looks the title bar views up
		// again and replaces their click listeners.
		setTitleBar("检验检查报告记录", reportType);

		if ("jyQuery".equals(AppPrefs.readString("jsJyOrJc",
				null))) {
			setTitleBar("检验报告记录", reportType);
		} else if ("jcQuery".equals(AppPrefs.readString("jsJyOrJc",
				null))) {
			setTitleBar("检查报告记录", reportType);
		}

		scrollView = (HorizontalScrollView) findViewById(R.id.hsv);
		tabLayout = (LinearLayout) findViewById(R.id.tab_linear);
		emptyView = (TextView) findViewById(R.id.tv_no_message);

		reportListView = (MyListView) findViewById(R.id.ll_list);
		reportAdapter = new CheckListAdapter(this);
		// The adapter starts on allReports itself; a later filter call switches it to
		// filteredReports.
		reportAdapter.setItems(allReports);
		reportListView.setAdapter(reportAdapter);
		reportListView.setOnItemClickListener(new CheckItemClickListener(this));
		reportListView.setOnScrollListener(scrollListener);
		pageNo = 1;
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
		noMoreData = false;						
		// Loading only when the adapter is empty keeps the rows already shown when the user
		// returns from another screen, instead of querying again.
		if (reportAdapter.getCount() == 0) {
			loadReportList();
		}
	}
}

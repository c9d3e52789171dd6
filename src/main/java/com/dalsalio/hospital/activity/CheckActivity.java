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
import com.dalsalio.zsyybz.data.ReportItem;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.ResponseData;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckActivity extends BaseActivity {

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
	 * Request tags sent with each call; the response callback uses them to tell which query
	 * answered. Only the inspect tag (1) gets list handling.
	 */
	int queryInspectType = 1;
	int queryLisType = 2;
	int queryPacsType = 3;
	private String reportType;
	int pageNo = 0;
	/**
	 * Set while a page load is in flight so repeated idle events at the bottom do not fire
	 * duplicate requests; the response callback clears it.
	 */
	boolean loading2 = false;
	/**
	 * Set once the server signals the last page; onResume clears it so a return to the screen can
	 * page again.
	 */
	boolean noMoreData = false;
	int lastPage = 0;
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int newState) {

			// Loads the next page only when scrolling has stopped, the last row is visible and no
			// load is pending.
			if ((newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
					&& (reportListView.getLastVisiblePosition() == reportListView
							.getCount() - 1) && (!loading2)) {
				// loading2 is set even when noMoreData skips the load, so at the end of the list
				// further scrolls do nothing until a response clears it.
				loading2 = true;
				if (!noMoreData) {
					loadReportList();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	/**
	 * 按分类筛选报告，检查报告时重建分类标签
	 */
	private void filterReports(String category) {
		// Rebuilds the visible list from allReports on every call, so earlier filter results never
		// leak into the next one.
		filteredReports.clear();
		if (allReports != null && allReports.size() > 0) {
			for (int i = 0; i < allReports.size(); i++) {
				ReportItem item = (ReportItem) allReports.get(i);
				// An item is kept only when its category equals the argument exactly; a null
				// category argument throws here rather than matching nothing.
				if (category.equals(item.getCategory())) {
					filteredReports.add(item);
				} else if (category.equals(item.getCategory())) {
					filteredReports.add(item);
				}
			}
		}
		reportAdapter.setItems(filteredReports);
		reportAdapter.notifyDataSetChanged();
		// The empty-state text follows the adapter's count after the swap, so a category with no
		// reports shows it and any match hides it.
		if (reportAdapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		// Tabs are rebuilt only when the stored query mode is "jcQuery" and there is at least one
		// tab title; otherwise the tab strip is left as it was.
		if ("jcQuery".equals(AppPrefs.readString("jsJyOrJc", null))
				&& tabTitles.size() > 0) {
			// Old tab views are dropped first; without this each call would append another full
			// set of tabs.
			tabLayout.removeAllViews();
			scrollView.setVisibility(View.VISIBLE);
			for (int i = 0; i < tabTitles.size(); i++) {
				final LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.meeting_tab_head, null);
				((TextView) layout.findViewById(R.id.tv_text))
						.setText((CharSequence) tabTitles.get(i));
				tabLayout.addView(layout, i);
				// The tab index is stored on the view so the click listener can read back which
				// tab was tapped.
				layout.setTag(Integer.valueOf(i));
				layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						selectedTab = (Integer) layout.getTag();
						selectTab3(selectedTab);
					}
				});
			}
			// After a rebuild the first tab is always highlighted, whatever was selected before.
			selectTab3(0);
			return;
		}
	}

	/**
	 * Same as filterReports, but an item must also match the type, compared as text: type 2
	 * matches only an item type of exactly "2".
	 */
	private void filterReportsByType(String category, int type) {
		Log.i("me", "加入=" + category + " " + type);
		filteredReports.clear();
		if (allReports != null && allReports.size() > 0) {
			for (int i = 0; i < allReports.size(); i++) {
				ReportItem item = (ReportItem) allReports.get(i);
				if (category.equals(item.getCategory())
						&& String.valueOf(type).equals(item.getType())) {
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

	private void queryLisReport(String hosId, String lisId) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject requestParams = new JSONObject();
				requestParams.put("hosId", hosId);
				requestParams.put("lisId", lisId);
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
		if ("myService".equals(type)) {
			moreButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
		}

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent bornIntent = new Intent();
				String wqAddress = getString(R.string.http_url_wq);
				String url = wqAddress + "?status=inspection&hosId="
						+ AppPrefs.readString("reportHospitalId", "")
						+ "&checkInspectId=";
				Log.i("me", "全部报告url =" + url);
				bornIntent.putExtra("url", url);

				bornIntent.setClass(CheckActivity.this, NavigateActivity.class);

				startActivityForResult(bornIntent, 18);
			}
		});
	}

	ArrayList tabTitles = new ArrayList();
	ArrayList pendingReports = new ArrayList();
	private int selectedTab = 0;

	/**
	 * Highlights the tab at the given index and dims the rest; children missing the image or text
	 * view are skipped, not treated as errors.
	 */
	private void selectTab3(int selectedTab) {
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

	private void queryPacsReport(String hosId, String pacsId) {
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
	 * Cancelling the progress dialog aborts the pending socket request, so the callback may get a
	 * null response.
	 */
	CancelCallback dialogCancelListener = new CancelCallback() {
		public void onCancel() {
			httpRequester.cancel();
		}
	};
	ResponseCallback responseListener = new ResponseCallback() {
		public void onResponseReceived(ResponseData response, int requestTag) {
			// The dialog is hidden and loading2 cleared before any checks, so every outcome,
			// including errors, allows the next page request.
			loadingDialog.hide();
			loading2 = false;
			// A null response and a null JSON body give different messages: no reply at all versus
			// a reply that was not usable.
			if (response == null) {
				showToast(getString(R.string.network_error));
				return;
			}
			JSONObject result = response.getJsonResult();
			if (result == null) {
				showToast(getString(R.string.network_unavaliable));
				return;
			} else if (response.getResultCode() == 0) {
				String dateType = JsonUtils.getString(result, "dataType");
				if (queryInspectType == requestTag) {
					// dataType "11" is the first page. It replaces allReports; "14" is a later
					// page that appends.
					if ("11".equals(dateType)) {
						// 首次加载报告列表
						pageNo = 1;
						JSONArray reportListArray = result.optJSONArray("reports");
						// A first page with fewer than 15 rows (or none) is taken as the whole
						// list, so paging stops.
						if (reportListArray == null || reportListArray.length() < 15) {
							noMoreData = true;
						}
						if (reportListArray != null
								&& reportListArray.length() > 0) {
							pageNo += 1;
							// Old rows are cleared only when the new first page has rows; an empty
							// first page keeps what was shown.
							allReports.clear();
							int n = reportListArray.length();
							for (int i = 0; i < n; i++) {
								JSONObject obj = JsonUtils
										.getObjectAt(reportListArray, i);
								allReports.add(obj);

							}
						}
					} else if ("14".equals(dateType)) {
						// 后续翻页
						JSONObject pageObject = JsonUtils.getChildObject(result, "page");
						// A missing page object makes lastPage 0; pageNo is at least 1 then, so
						// neither branch below runs and noMoreData keeps its value.
						lastPage = pageObject == null ? 0 : pageObject.optInt("lastPage");
						JSONArray repListArray = result.optJSONArray("reports");

						// Example: pageNo 3 and lastPage 5 keeps paging on; pageNo 5 and lastPage
						// 5 stops it.
						if (pageNo < lastPage) {
							noMoreData = false;
						} else if (pageNo == lastPage) {
							noMoreData = true;
						}
						if (repListArray != null
								&& repListArray.length() > 0) {
							pageNo += 1;
							int n = repListArray.length();
							for (int i = 0; i < n; i++) {
								JSONObject obj = JsonUtils
										.getObjectAt(repListArray, i);
								allReports.add(obj);
							}
						}
					}
					// Sorts all loaded rows, newest repTime first. A repTime that is not a number
					// makes that comparison return 0, so such rows keep no set order.
					Collections.sort(allReports, new Comparator() {
						public int compare(Object paramAnonymousObject1,
								Object paramAnonymousObject2) {
							JSONObject report1 = (JSONObject) paramAnonymousObject1;
							JSONObject report2 = (JSONObject) paramAnonymousObject2;
							try {

								Long repTime1 = Long.valueOf(JsonUtils
										.getString(report1, "repTime"));
								Long repTime2 = Long.valueOf(JsonUtils
										.getString(report2, "repTime"));
								return repTime2.compareTo(repTime1);
							} catch (Exception e) {
								return 0;
							}
						}
					});
				}
				reportAdapter.setItems(allReports);
			} else if (response.getResultCode() == -10) {
				LogoutHelper.clearLoginData();
			} else {
				showToast(response.getMessage(getString(R.string.master_get_error)));
			}

			// The tab highlight and list refresh run after every non-null response, errors
			// included.
			selectTab3(selectedTab);
			reportAdapter.notifyDataSetChanged();
		}
	};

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
			requestParams.put("hosIds", AppPrefs.readString(
					"hospitalIds", null));
			// pageNo is sent as a string; onCreate sets it to 1 and the first-page handler moves
			// it to 2.
			requestParams.put("pageNo", "" + pageNo);
			loadingDialog.show(this, "正在查询中...", dialogCancelListener);
			httpRequester.send("repService", "QueryRepListPage",
					requestParams.toString(), "PC2", responseListener,
					queryInspectType);
		} catch (JSONException localJSONException) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request code 18 is used for every NavigateActivity launch here; result 7 from it logs
		// the user out and closes this screen.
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
		
		// Sets a default title, then overrides it when the stored mode is "jyQuery" or "jcQuery".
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
		reportAdapter.setItems(allReports);
		reportListView.setAdapter(reportAdapter);
		reportListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						JSONObject localJSONObject = (JSONObject) parent
								.getItemAtPosition(position);
						// "myService" entries, or the hospital id that matches showHosId, open the
						// "checkreport2" page with hosId first; all others fall through to
						// "checkreport".
						if (("myService".equals(reportType))
								|| (getString(R.string.showHosId)
										.equals(specialHosId))) {
							try {
								Intent intent = new Intent();
								String hosId = JsonUtils.getString(
										localJSONObject, "hosId");
								String checkInspectId = JsonUtils.getString(
										localJSONObject, "lisId");
								String url = getString(R.string.http_url_wq)
										+ "?status=checkreport2"
										+ "&isPageAccess=true"
										+ "&hosId="
										+ hosId
										+ "&checkInspectId="
										+ checkInspectId;
								Log.i("me", "结构化 url =" + url);
								intent.putExtra("url", url);
								intent.setClass(CheckActivity.this, NavigateActivity.class);
								startActivityForResult(intent, 18);
								// Returns after a launch so the fallback page below is not also
								// opened; it runs only if building the first intent throws.
								return;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						try {
							Intent intent = new Intent();
							String hosId = JsonUtils.getString(localJSONObject,
									"hosId");
							String url = getString(R.string.http_url_wq)
									+ "?status=checkreport"
									+ "&isPageAccess=true"
									+ "&checkInspectId="
									+ JsonUtils.getString(localJSONObject,
											"lisId")
									+ "&hosId="
									+ hosId;
							Log.i("me", "结构化 url =" + url);
							intent.putExtra("url", url);
							intent.setClass(CheckActivity.this,
									NavigateActivity.class);
							startActivityForResult(intent, 18);
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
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
		// Fetches only when the adapter is empty, so coming back from a detail page keeps the list
		// and scroll position already loaded.
		if (reportAdapter.getCount() == 0) {
			loadReportList();
		}
	}
}

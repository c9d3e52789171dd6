/*
 * Shows one doctor's profile and bookable schedule slots in a ViewPager. Page 0 is the
 * introduction, and each page n of 1 or more stands for `schemeItems.get(n-1)`. `onResume` calls
 * `refreshDoctorInfo`, which clears the page lists and then either fills details from a cached
 * file and requests the scheme list, or requests the details first. Every request goes through the
 * shared `serviceClient` and `serviceCallback`, with `progressHelper` shown first. The integer
 * last argument differs per request: 1 details, 2 scheme list, 4 number resources, 5 collect.
 * `showPage` relabels the title bar on each page switch and queries numbers for slot pages, and
 * `onActivityResult` decides from request and result codes whether to finish.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.SchemeTimeAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.BookingInfo;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.FileUtils;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorSchemeAndMemo extends BaseActivity {
	/**
	 * Three `%s` slots, filled in `onCreate` with the platform hospital id twice and then the
	 * platform doctor id.
	 */
	private String docPhotoUrlFormat = "http://www.docphoto.example/static/docpic/%s/%s_%s.jpg";
	ViewPager viewPager = null;

	/**
	 * One View per pager page, indexed directly by `showPage`; `refreshDoctorInfo` empties it on
	 * every resume.
	 */
	ArrayList<View> pageViews = null;
	private TextView doctorNameView = null;
	private TextView hospitalView = null;
	private ImageView doctorPhotoView = null;

	private TextView rateView = null;
	private TextView gradeView = null;

	private String pltHospitalId = null;
	private String pltDoctorId = null;
	private Button saveButton;
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester serviceClient = new SocketRequester();
	private String hospitalId = null;
	String deptId = null;
	String docId = null;
	String schemeId;
	String resDate;
	String resTimeSign;
	private String docName = null;
	SchemeTimeAdapter pagerAdapter = null;
	/**
	 * Slot list where pager page n (n ≥ 1) shows element n-1, so the pager has one more page than
	 * this list has entries.
	 */
	ArrayList<BookingInfo> schemeItems = new ArrayList<BookingInfo>();
	ArrayList<HashMap<String, BookingInfo>> pageItems = new ArrayList<HashMap<String, BookingInfo>>();
	/**
	 * Written by `showPage` and `resetCurrentPage`; `queryNumResources` reads slot `currentPage -
	 * 1`, so it needs a value of at least 1.
	 */
	int currentPage = 0;
	int pageLimit = 7;
	int pageSize = 3;
	/**
	 * Shared by every request in this class; the same response handler receives all replies.
	 */
	CancelCallback loadingCallback = new DoctorSchemeCallback(this);

	ResponseCallback serviceCallback = new DoctorSchemeResponseHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new SchemeItemClickListener(
			this);

	ListView listView;

	/**
	 * 切换页面并刷新标题栏
	 */
	static void showPage(DoctorSchemeAndMemo memo, int page) {
		// Page 0 hides the left label and, if a first slot exists, points the right label at it.
		// Page n ≥ 1 takes its title from slot n-1. The left label goes back to the intro on page
		// 1, or to slot n-2 on later pages. The right label advances to slot n if one exists.
		memo.currentPage = page;
		Log.i("me", "currentPage=" + memo.currentPage);
		View view = (View) memo.pageViews.get(page);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title);
		TextView leftView = (TextView) view.findViewById(R.id.tv_title_left);
		TextView rightView = (TextView) view.findViewById(R.id.tv_title_right);
		if (page == 0) {
			leftView.setVisibility(View.GONE);
			titleView.setText("医生介绍");
			rightView.setVisibility(View.GONE);
			if (memo.schemeItems.size() > 0) {
				String date = ((BookingInfo) memo.schemeItems.get(0))
						.getResDate();
				// The time sign comes from `getDeptName`, the same field `queryNumResources` sends
				// as `resTimeSign`.
				String timeSign = ((BookingInfo) memo.schemeItems.get(0))
						.getDeptName();
				if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(timeSign)) {
					rightView.setVisibility(View.VISIBLE);
					rightView.setText(formatSchemeTime(date, timeSign) + ">>");
				}
			}
		} else if (page > 0) {
			// Example: on page 3 the title comes from slot 2, the left label from slot 1, and the
			// right label from slot 3 only when the list has more than 3 entries.
			String date = ((BookingInfo) memo.schemeItems
					.get(memo.currentPage - 1)).getResDate();
			String timeSign = ((BookingInfo) memo.schemeItems
					.get(memo.currentPage - 1)).getDeptName();
			if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(timeSign)) {
				titleView.setText(formatSchemeTime(date, timeSign));
			}
			if (memo.currentPage == 1) {
				leftView.setVisibility(View.VISIBLE);
				leftView.setText(Html.fromHtml("&lt;&lt;医生介绍"));
				rightView.setVisibility(View.GONE);
				// A size greater than `currentPage` means a following slot exists; with a single
				// slot on page 1, the right label stays hidden.
				if (memo.schemeItems.size() > memo.currentPage) {
					rightView.setVisibility(View.VISIBLE);
					String nextDate = ((BookingInfo) memo.schemeItems
							.get(memo.currentPage)).getResDate();
					String nextTimeSign = ((BookingInfo) memo.schemeItems
							.get(memo.currentPage)).getDeptName();
					if (!TextUtils.isEmpty(nextDate)
							&& !TextUtils.isEmpty(nextTimeSign)) {
						rightView.setText(formatSchemeTime(nextDate,
								nextTimeSign) + ">>");
					}
				}
			} else if (memo.currentPage >= 2) {
				leftView.setVisibility(View.VISIBLE);
				rightView.setVisibility(View.GONE);
				String prevDate = ((BookingInfo) memo.schemeItems
						.get(memo.currentPage - 2)).getResDate();
				String prevTimeSign = ((BookingInfo) memo.schemeItems
						.get(memo.currentPage - 2)).getDeptName();
				if (!TextUtils.isEmpty(prevDate)
						&& !TextUtils.isEmpty(prevTimeSign)) {
					leftView.setText(Html.fromHtml("&lt;&lt;"
							+ formatSchemeTime(prevDate, prevTimeSign)));
				}
				if (memo.schemeItems.size() > memo.currentPage) {
					String nextDate = ((BookingInfo) memo.schemeItems
							.get(memo.currentPage)).getResDate();
					String nextTimeSign = ((BookingInfo) memo.schemeItems
							.get(memo.currentPage)).getDeptName();
					if (!TextUtils.isEmpty(nextDate)
							&& !TextUtils.isEmpty(nextTimeSign)) {
						rightView.setVisibility(View.VISIBLE);
						rightView.setText(formatSchemeTime(nextDate,
								nextTimeSign) + ">>");
					}
				}
			}
			// Every switch to a slot page sends a fresh number-resource query, which needs network
			// and a login token.
			memo.queryNumResources();
		}
		// Replaces the click handler `onResume` put on `moreButton`: page 0 gets a reload action,
		// slot pages a page action.
		if (page == 0) {
			memo.moreButton.setOnClickListener(new ReloadClickListener(
					memo));
		} else {
			memo.moreButton.setOnClickListener(new PageActionClickListener(
					memo));
		}
	}

	/**
	 * Static route to the private `fillDoctorInfo` for callers holding only the activity
	 * reference.
	 */
	static void applyDoctorInfo(DoctorSchemeAndMemo memo, JSONObject response) {
		memo.fillDoctorInfo(response);
	}

	private void fillDoctorInfo(JSONObject response) {
		// Needs both `data` and `data.docInfo`; if either is missing, no view changes. The title
		// is stored under `doctorTitle` before the views are set.
		JSONObject data = JsonUtils.getChildObject(response, "data");
		if (data != null) {
			JSONObject docInfo = JsonUtils.getChildObject(data, "docInfo");
			if (docInfo != null) {
				this.doctorNameView.setText(
						JsonUtils.getString(docInfo, "docName"));
				String docTitle = JsonUtils.getString(docInfo, "docTitle");
				String docSex = JsonUtils.getString(docInfo, "docSex");
				String rateDoc = JsonUtils.getString(docInfo, "rateDoc");
				AppPrefs.writeString("doctorTitle", docTitle);
				// Title and sex gives "title  sex"; only sex gives the sex; no sex gives the title
				// as it is.
				if (!TextUtils.isEmpty(docSex)) {
					if (TextUtils.isEmpty(docTitle)) {
						this.gradeView.setText(docSex);
					} else {
						this.gradeView.setText(docTitle + "  " + docSex);
					}
				} else
					this.gradeView.setText(docTitle);
				String docIntro = JsonUtils.getString(docInfo, "docIntro");
				if ((docIntro == null) || ("".equals(docIntro))
						|| ("".equals(docIntro.trim()))) {
				}
				// A rating of "0" or empty shows the placeholder text rather than a number.
				if ((!"0".equals(rateDoc)) && (!TextUtils.isEmpty(rateDoc)))
					this.rateView.setText(rateDoc);
				else
					this.rateView.setText("暂无");
			}
		}
	}

	static void showDoctorIntro(JSONObject response, TextView view) {
		// An intro that is null, empty or whitespace-only shows the fallback text; a missing
		// `data` or `docInfo` leaves the view untouched.
		JSONObject data = JsonUtils.getChildObject(response, "data");
		if (data != null) {
			JSONObject docInfo = JsonUtils.getChildObject(data, "docInfo");
			if (docInfo != null) {
				String docIntro = JsonUtils.getString(docInfo, "docIntro");
				if (docIntro != null && !"".equals(docIntro)
						&& !"".equals(docIntro.trim())) {
					view.setText(docIntro);
				} else {
					view.setText("暂无介绍");
				}
			}
		}
	}

	static String formatSchemeTime(String date, String timeSign) {
		Log.i("me", "1  temp=" + date);
		// Reads the month from characters 4–5 and the day from 6–7, dropping one leading zero
		// each: characters 4–7 of "0305" give "3-5". A timeSign of "0" appends the first suffix;
		// any other value, null included, appends the second. Input that is empty or shorter than
		// 8 is returned unchanged.
		if ((!TextUtils.isEmpty(date)) && (date.length() >= 8)) {
			String month = date.substring(4, 6);
			if (month.startsWith("0"))
				month = month.substring(1, 2);
			String day = date.substring(6, 8);
			if (day.startsWith("0"))
				day = day.substring(1, 2);
			String monthDay = month + "-" + day;
			if ("0".equals(timeSign))
				date = monthDay + "上午";
			else
				date = monthDay + "下午";
		}
		Log.i("me", "2  temp=" + date);
		return date;
	}

	private void querySchemeList(int action) {
		// Removes the temporary `scheme.dat` and clears the cache entry kept under that path
		// before the new query goes out.
		String str = AppDataStore.getTmpDir() + "scheme.dat";
		FileUtils.deleteRecursively(str, true);
		AppDataStore.putJsonCache(str, null);
		JSONObject params = new JSONObject();
		try {
			params.put("deptId", this.deptId);
			params.put("docName", this.docName);
			// Callers pass 1 for a named doctor and 2 for the generic-doctor case in
			// `refreshDoctorInfo`.
			params.put("type", action);
			this.progressHelper.show(this, "正在查询医生排班中...",
					this.loadingCallback);
			this.serviceClient.send("schemeService", "QuerySchemeList",
					params.toString(), "MT2", this.serviceCallback, 2);
			// If building the JSON fails, only a log line is written and no progress dialog or
			// request follows.
			return;
		} catch (JSONException e) {
			Log.i("me", "SelectArrangementActivity查询医生排班错误"
					+ e.getMessage());
		}
	}

	static void refreshScheme(DoctorSchemeAndMemo memo) {
		memo.querySchemeList(1);
	}

	/**
	 * 设备缓存医生详情
	 */
	final String schemeFileName() {
		// Example: `hospitalId` "12" and `docId` "34" give "h12d34.dat"; a null id is written as
		// "null".
		return "h" + this.hospitalId + "d" + this.docId + ".dat";

	}

	final void refreshDoctorInfo() {
		// Lists are emptied first so page indexes restart from 0 when new data arrives.
		this.pageViews.clear();
		this.pageItems.clear();
		this.schemeItems.clear();
		// With no doctor name, generic labels are shown and the scheme list is requested with type
		// 2; no detail query is made.
		if (TextUtils.isEmpty(this.docName)) {
			initTitleBar("普通医生");
			this.doctorNameView.setText("普通医生");
			this.gradeView.setText("普通医生");
			this.rateView.setText("暂无");
			querySchemeList(2);
		} else {
			initTitleBar(this.docName);
			this.doctorNameView.setText(this.docName);
			if (!TextUtils.isEmpty(this.docId)) {
				// A cached detail file skips the network detail request and goes straight to the
				// scheme list with type 1. A named doctor without a `docId` triggers neither
				// request.
				JSONObject jsonCache = AppDataStore
						.readTmpFile09(schemeFileName());
				if (jsonCache != null) {
					fillDoctorInfo(jsonCache);
					querySchemeList(1);
				} else {
					JSONObject params = new JSONObject();
					try {
						params.put("docId", this.docId);
						Log.i("me", "医生详情=" + this.docId);
						this.progressHelper.show(this, "正在查询医生详情中...",
								this.loadingCallback);
						this.serviceClient.send("doctorService",
								"QueryDocInfo", params.toString(), "MT2",
								this.serviceCallback, 1);
					} catch (JSONException e) {
						Log.i("me", "SelectArrangementActivity查询医生详情出错"
								+ e.getMessage());
					}
				}
			}
		}
		// Runs on every path, using the stored hospital and department names, or empty strings
		// when they are absent.
		this.hospitalView.setText(AppPrefs.readString("hospitalName", "") + "  "
				+ AppPrefs.readString("departName", ""));
	}

	final void queryNumResources() {
		// Checks run in order: network first, then the stored token. Without a token, a flag is
		// written and login opens with request code 15, which `onActivityResult` answers by
		// finishing when login returns 1.
		if (!NetworkUtils.isNetworkAvailable(this))
			showToast(getString(R.string.no_network));
		else if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
			AppPrefs.writeString("0000", "1001");
			startActivityForResult(new Intent(this, LoginActivity.class), 15);
		} else {
			// Reads the slot shown on the current page, so this must only run while `currentPage`
			// ≥ 1.
			this.schemeId = ((BookingInfo) schemeItems.get(this.currentPage - 1))
					.getResTime();
			this.resDate = ((BookingInfo) schemeItems.get(this.currentPage - 1))
					.getResDate();
			this.resTimeSign = ((BookingInfo) schemeItems
					.get(this.currentPage - 1)).getDeptName();
			JSONObject params = new JSONObject();
			try {
				params.put("schemeId", this.schemeId);
				params.put("resDate", this.resDate);
				params.put("resTimeSign", this.resTimeSign);
				Log.i("me", "查询序号传参数=" + params.toString());
				this.progressHelper.show(this, "正在查询中...",
						this.loadingCallback);
				this.serviceClient.send("numResourceService",
						"QueryNumResourceListForPat", params.toString(), "PC2",
						this.serviceCallback, 4);
			} catch (JSONException e) {
				Log.i("me", "DoctorSchemeAndMemo.class查询序号错误"
						+ e.getMessage());
			}
		}
	}

	/**
	 * Tells the pager that pageViews has been rebuilt.
	 */
	final void reloadPages() {
		this.viewPager.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Sets only the index; the pager position and title labels are left as they are.
	 */
	static void resetCurrentPage(DoctorSchemeAndMemo memo) {
		memo.currentPage = 0;
	}

	static void saveDoctorCollect(DoctorSchemeAndMemo memo) {
		// A network failure stops the request before anything is built. An empty `docId` (the
		// generic doctor) shows an alert instead of sending.
		if (!NetworkUtils.isNetworkAvailable(memo)) {
			memo.showToast(memo.getString(R.string.no_network));
		} else if (!TextUtils.isEmpty(memo.docId)) {
			try {
				JSONObject params = new JSONObject();
				params.put("collectContent", memo.docId);
				params.put("deptId", memo.deptId);
				// The request sends the doctor id as the collected content with type "2" and the
				// department id.
				params.put("collectType", "2");
				memo.progressHelper.show(memo, "正在添加收藏中...",
						memo.loadingCallback);
				memo.serviceClient.send("myCollectService", "SaveCollect",
						params.toString(), "PC2", memo.serviceCallback, 5);
			} catch (JSONException e) {
			}
		} else {
			DialogUtils.showAlert(memo, "提示", "普通医生不提供收藏");
		}
	}

	@Override
	public final void initTitleBar(String title) {
		// Makes `moreButton` visible on every title-bar setup and replaces the back handler with
		// this screen's own listener.
		super.initTitleBar(title);
		this.moreButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(new BackOrFinishClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Each handled case either returns early or sets a result and falls through to `finish()`.
		// Request codes not listed here also reach `finish()`.
		if (requestCode == 15) {
			if (resultCode != 1)
				return;
			setResult(1);
		} else if (requestCode == 6) {
			// Requests 6 and 5 pass result 1 or 9 back to the caller and finish; any other result
			// keeps the screen open.
			if (resultCode == 1)
				setResult(1);
			else if (resultCode == 9)
				setResult(9);
			else
				return;
		} else if (requestCode == 18) {
			// Request 18 never finishes the screen; result 7 clears stored login data.
			if (resultCode == 7) {
				LogoutHelper.clearLoginData();
			}
			return;
		} else if (requestCode == 5) {
			if (resultCode == 1) {
				setResult(1);
			} else if (resultCode == 9) {
				setResult(9);
			} else {
				return;
			}
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_scheme_memo);
		// The loader is bound to this activity here and its pending requests are cleared in
		// `onDestroy`.
		ImageLoader2.setActivity(this);
		this.saveButton = ((Button) findViewById(R.id.save_doctor));
		this.viewPager = ((ViewPager) findViewById(R.id.vp_viewpager));
		this.doctorNameView = ((TextView) findViewById(R.id.doctor_name));
		this.doctorPhotoView = ((ImageView) findViewById(R.id.doctor_img));

		this.gradeView = ((TextView) findViewById(R.id.doctor_grade));
		this.hospitalView = ((TextView) findViewById(R.id.hospital));

		this.rateView = ((TextView) findViewById(R.id.tv_rate));
		this.pagerAdapter = new SchemeTimeAdapter(this);

		this.pageViews = new ArrayList<View>();

		// The pager listener and adapter are attached before the intent extras are read, so page
		// callbacks read whatever fields are set at that time.
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
		this.viewPager.setAdapter(new SchemePagerAdapter(this));

		Intent intent = getIntent();
		this.hospitalId = intent.getStringExtra("hospitalId");
		this.deptId = intent.getStringExtra("hisDepartmentId");
		this.docId = intent.getStringExtra("docId");
		this.docName = intent.getStringExtra("docName");
		this.pltHospitalId = intent.getStringExtra("pltHosId");
		this.pltDoctorId = intent.getStringExtra("pltDocId");
		// The photo loads only when both platform ids are present, with a drawable passed for the
		// image view as well.
		if ((this.pltHospitalId != null) && (this.pltDoctorId != null))
			ImageLoader.loadImage(this.doctorPhotoView,
					String.format(this.docPhotoUrlFormat, new Object[] {
							this.pltHospitalId, this.pltHospitalId,
							this.pltDoctorId }), AppDataStore.getDownloadDir(),
					R.drawable.iv_doctor_img);

		this.saveButton.setOnClickListener(new OrderButtonClickListener(this));

	}

	@Override
	protected void onDestroy() {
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
		MobclickAgent.onEvent(this, "doctorSchemeMemoEvent");
		// Runs on every resume, including a return from login, so doctor details and schedule are
		// reloaded each time.
		refreshDoctorInfo();
		// Sets the refresh icon and handler; `showPage` later swaps the handler depending on the
		// page.
		this.moreButton.setBackgroundResource(R.drawable.title_refresh_select);
		this.moreButton.setOnClickListener(new RefreshClickListener(this));
	}
}

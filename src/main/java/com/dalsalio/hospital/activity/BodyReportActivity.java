/*
 * Shows one health-check report across three swipeable pages: the request summary, PACS imaging
 * results and LIS lab results grouped in an expandable list. onCreate inflates the three pages
 * into the ViewPager and wires the tab labels. onResume then shows the cached summary or requests
 * it from the server. Each of the three load methods sends a query with the same hosId and seqNo
 * parameters through the shared serviceClient. They also share one progress dialog and one
 * response listener, and the request codes 1, 2 and 3 tell the replies apart. The matching show
 * methods fill each page, and showLisReport refills groupTitles, groupChildren and groupExpanded
 * for the adapter.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ArticleInfo;
import com.dalsalio.zsyybz.data.ExamItem;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

/**
 * 功能：体检报告明细
 * 
 * 
 */
public class BodyReportActivity extends BaseActivity implements View.OnClickListener
{
	// LIS 结果列表
	ExpandableListView expandableList;

	/**
	 * One dialog instance serves all three queries, with progressListener passed as its cancel
	 * callback.
	 */
	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester serviceClient = new SocketRequester();
	/**
	 * Taken from the "specialHosId" intent extra; showReport compares it with the showHosId string
	 * resource.
	 */
	private String specialHosId;

	// 定义ViewPager对象
	private ViewPager viewPager = null;

	// ViewPager视图视图数组
	ArrayList<View> pageViews = null;

	// 界面顶部的3个 TextView 标签
	private TextView tabOne = null;
	/**
	 * Tab labels and the indicator views below them are restyled together by selectTab2, indexed 0
	 * to 2 in page order.
	 */
	private TextView tabTwo = null;
	private TextView tabThree = null;

	// 列表组标题
	List groupTitles = new ArrayList();
	// 各列表组的子项
	List groupChildren = new ArrayList();
	// 展开状态
	boolean[] groupExpanded;

	/**
	 * Request codes passed as the last argument of serviceClient.send, so the single
	 * responseListener can tell which query a reply answers.
	 */
	int requestReport = 1;
	int requestPacs = 2;
	int requestLis = 3;

	// 申请单明细页面
	ScrollView reportPage = null;
	// PACS明细页面
	ScrollView pacsPage = null;
	// LIS 明细页面
	LinearLayout lisPage = null;

	// 申请单详细文件标记
	String reportFile = "QueryReportInfo.dat";

	// PACS 详细文件标记
	String pacsFile = "QueryReportPacsInfo.dat";
	// LIS 详细文件标记
	String lisFile = "QueryReportLisInfo.dat";

	/**
	 * Adapter for the LIS ExpandableListView; it is created in onCreate, so showLisReport must not
	 * run before then.
	 */
	BodyReportAdapter adapter = null;
	/**
	 * seqNo for every query; onResume also prefixes it to reportFile to name the cached summary,
	 * e.g. checkId "A1" reads "A1QueryReportInfo.dat".
	 */
	String checkId = null;
	String hosId = null;

	private View imageOne = null;
	private View imageTwo = null;
	private View imageThree = null;

	/**
	 * Both listeners are built at field initialisation with this activity, so every request
	 * started from this screen reports back to it.
	 */
	CancelCallback progressListener = new BodyReportRefreshCallback(this);

	ResponseCallback responseListener = new BodyReportResultCallback(this);
	
	/**
	 * Requests the report summary; with no network it only shows a toast and sends nothing.
	 */
	final void loadReport(String hosId, String checkId)
	{
		if (NetworkUtils.isNetworkAvailable(this) == false)
		{
			showToast(getString(R.string.no_network));
			return;
		}
		// JSONObject.put declares JSONException, so the whole build-and-send sits in one try and a
		// failure skips both the dialog and the request.
		JSONObject param = new JSONObject();
		try
		{
			param.put("hosId", hosId);
			param.put("seqNo", checkId);		
			// 显示进度窗口
			loadingDialog.show(this, "正在查询中...", progressListener);
			// 发送异步请求
			serviceClient.send("tiJianReportService", "QueryReportInfo", param.toString(), "MT2", responseListener, requestReport);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	// 显示报告明细
	void showReport(JSONObject obj)
	{
		// 显示报告明细信息
		View one = reportPage.findViewById(R.id.body_detail_one_show);
		// Hides the empty-data notice before the filled summary block is made visible.
		hideNoMessage(reportPage);
		one.setVisibility(View.VISIBLE);
		TextView reportId = (TextView) reportPage.findViewById(R.id.tv_report_id);
		TextView name = (TextView) reportPage.findViewById(R.id.tv_name);
		TextView sex = (TextView) reportPage.findViewById(R.id.tv_sex);
		TextView company = (TextView) reportPage.findViewById(R.id.tv_company);
		TextView checkTime = (TextView) reportPage.findViewById(R.id.tv_check_time);
		TextView reportTime = (TextView) reportPage.findViewById(R.id.tv_report_time);
		TextView tvsummary = (TextView) reportPage.findViewById(R.id.tv_summary);
		TextView tvsuggest = (TextView) reportPage.findViewById(R.id.tv_suggest);

		// 得到体检日期
		long recTime = 0;
		// A missing or non-numeric "recTime" leaves recTime at 0, and that 0 is still passed to
		// formatMillis below.
		try
		{
			recTime = Long.parseLong(JsonUtils.getString(obj, "recTime"));
		}
		catch (Exception e)
		{
			// recTime == 0
		}
		// 报告日期
		long releaseTime = 0;
		try
		{
			releaseTime = Long.parseLong(JsonUtils.getString(obj, "releaseTime"));
		}
		catch (Exception e)
		{
			// releaseTime == 0
		}

		reportId.setText(JsonUtils.getString(obj, "seqNo"));
		// The patient name is replaced by the same literal when the stored "idcard" preference
		// equals it or when specialHosId matches the showHosId resource; otherwise the name comes
		// from "patientName".
		if("10086".equals(AppPrefs.readString("idcard", null))||getString(R.string.showHosId).equals(specialHosId)){
			name.setText("10086");
		}else{
			name.setText(JsonUtils.getString(obj, "patientName"));
		}
		sex.setText(JsonUtils.getString(obj, "patientSex"));
		company.setText(JsonUtils.getString(obj, "workName"));
		checkTime.setText(DateUtils.formatMillis(recTime, "yyyy-MM-dd HH:mm:ss"));
		reportTime.setText(DateUtils.formatMillis(releaseTime, "yyyy-MM-dd HH:mm:ss"));
		tvsummary.setText(JsonUtils.getString(obj, "summary"));
		tvsuggest.setText(JsonUtils.getString(obj, "suggest"));
	}

	/**
	 * Highlights the tab at index 0, 1 or 2 with the titlebar_bg colour and shows only its
	 * indicator; any other index changes nothing.
	 */
	void selectTab2(int index)
	{
		if (index == 0)
		{
			// 申请单明细部分
			this.imageOne.setVisibility(View.VISIBLE);
			this.imageTwo.setVisibility(View.INVISIBLE);
			this.imageThree.setVisibility(View.INVISIBLE);
			this.tabOne.setTextColor(getResources().getColor(R.color.titlebar_bg));
			this.tabTwo.setTextColor(getResources().getColor(R.color.title_normal));
			this.tabThree.setTextColor(getResources().getColor(R.color.title_normal));
		}
		else if (index == 1)
		{
			// PACS 明细部分
			this.imageOne.setVisibility(View.INVISIBLE);
			this.imageTwo.setVisibility(View.VISIBLE);
			this.imageThree.setVisibility(View.INVISIBLE);
			this.tabOne.setTextColor(getResources().getColor(R.color.title_normal));
			this.tabTwo.setTextColor(getResources().getColor(R.color.titlebar_bg));
			this.tabThree.setTextColor(getResources().getColor(R.color.title_normal));
		}
		else if (index == 2)
		{
			// LIS 明细部分
			this.imageOne.setVisibility(View.INVISIBLE);
			this.imageTwo.setVisibility(View.INVISIBLE);
			this.imageThree.setVisibility(View.VISIBLE);
			this.tabOne.setTextColor(getResources().getColor(R.color.title_normal));
			this.tabTwo.setTextColor(getResources().getColor(R.color.title_normal));
			this.tabThree.setTextColor(getResources().getColor(R.color.titlebar_bg));
		}
	}
	

	/**
	 * Shows the page's tv_no_message view; each page layout is expected to contain that id, since
	 * the result is not null-checked.
	 */
	static void showNoMessage(View page)
	{
		TextView tv = (TextView) page.findViewById(R.id.tv_no_message);
		tv.setVisibility(View.VISIBLE);
	}

	// 请求 PACS 明细
	static void loadPacsReport(BodyReportActivity activity, String hosId, String checkId)
	{
		// Same pattern as loadReport, but static, so every field is reached through the passed
		// activity; the reply arrives with code requestPacs.
		if (NetworkUtils.isNetworkAvailable(activity) == false)
		{
			activity.showToast(activity.getString(R.string.no_network));
			return;
		}
		JSONObject param = new JSONObject();
		try
		{
			param.put("hosId", hosId);
			param.put("seqNo", checkId);
			activity.loadingDialog.show(activity, "正在查询中...", activity.progressListener);
			activity.serviceClient.send("tiJianReportService", "QueryReportPacsInfo", param.toString(), "MT2",
					activity.responseListener, activity.requestPacs);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// 显示 PACS 明细，无数据时显示提示
	static void showPacsReport(BodyReportActivity activity, JSONObject obj)
	{
		// The notice is shown first and is hidden only when the array has entries, so a missing or
		// empty "pacsInfos" leaves the notice up.
		showNoMessage(activity.pacsPage);
		LayoutInflater inflater = activity.getLayoutInflater();
		JSONArray array = JsonUtils.getChildArray(obj, "pacsInfos");
		if (array != null && array.length() > 0)
		{
			LinearLayout infoLayout = (LinearLayout) activity.pacsPage.findViewById(R.id.ll_pacs_infos);
			// Old rows are removed before adding, so a repeated response replaces the list instead
			// of appending to it.
			infoLayout.removeAllViews();
			hideNoMessage(activity.pacsPage);
			for (int i = 0; i < array.length(); i++)
			{
				// Null array entries are skipped; each other entry becomes one inflated row with
				// the item name in 【】 brackets above its result.
				JSONObject one = JsonUtils.getObjectAt(array, i);
				if (one != null)
				{
					LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.body_check_detail_two_item, null);
					TextView itemName = (TextView) itemLayout.findViewById(R.id.tv_item_name);
					TextView result = (TextView) itemLayout.findViewById(R.id.tv_result);
					itemName.setText("【" + JsonUtils.getString(one, "itemName") + "】");
					result.setText(JsonUtils.getString(one, "result"));
					infoLayout.addView(itemLayout);
				}
			}
		}
	}

	static void hideNoMessage(View page)
	{
		TextView tv = (TextView) page.findViewById(R.id.tv_no_message);
		tv.setVisibility(View.GONE);
	}

	// 请求 LIS 明细
	static void loadLisReport(BodyReportActivity activity, String hosId, String checkId)
	{
		// Sends QueryReportLisInfo with the same parameters as the other two queries; the reply is
		// tagged with requestLis.
		if (NetworkUtils.isNetworkAvailable(activity) == false)
		{
			activity.showToast(activity.getString(R.string.no_network));
			return;
		}
		JSONObject param = new JSONObject();
		try
		{
			param.put("hosId", hosId);
			param.put("seqNo", checkId);
			activity.loadingDialog.show(activity, "正在查询中...", activity.progressListener);
			activity.serviceClient.send("tiJianReportService", "QueryReportLisInfo", param.toString(), "MT2",
					activity.responseListener, activity.requestLis);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// 显示 LIS 明细，每个检验项目为一个列表组
	static void showLisReport(BodyReportActivity activity, JSONObject obj)
	{
		// When "lisInfos" is missing or empty, the groups and the notice are left as they were,
		// and only the adapter is refreshed.
		JSONArray array = JsonUtils.getChildArray(obj, "lisInfos");
		if (array != null && array.length() > 0)
		{
			hideNoMessage(activity.lisPage);
			// groupTitles and groupChildren are both cleared here, so a second response replaces
			// the old groups and the two lists stay in step.
			activity.groupTitles.clear();
			activity.groupChildren.clear();
			for (int i = 0; i < array.length(); i++)
			{
				// Each lisInfos entry adds one title and one children list; the list holds a
				// single ArticleInfo when "infos" has entries and stays empty otherwise.
				List children = new ArrayList();
				JSONObject one = JsonUtils.getObjectAt(array, i);
				activity.groupTitles.add(JsonUtils.getString(one, "itemName"));
				JSONArray infos = JsonUtils.getChildArray(one, "infos");
				ArticleInfo group = new ArticleInfo();
				group.setTitle(JsonUtils.getString(one, "itemName"));
				if (infos != null && infos.length() > 0)
				{
					// 检验及审核信息取自第一条结果
					JSONObject first = JsonUtils.getObjectAt(infos, 0);
					if (first != null)
					{
						// The operator, reviewer and both dates are read from the first result
						// only; unparsable times stay 0.
						long operatTime = 0;
						try
						{
							operatTime = Long.parseLong(JsonUtils.getString(first, "operatTime"));
						}
						catch (Exception e)
						{
							// operatTime == 0
						}
						long auditTime = 0;
						try
						{
							auditTime = Long.parseLong(JsonUtils.getString(first, "auditTime"));
						}
						catch (Exception e)
						{
							// auditTime == 0
						}
						// ArticleInfo fields carry lab data: author holds the operator, cover the
						// operation date, date the reviewer and summary the audit date.
						group.setAuthor(JsonUtils.getString(first, "operator"));
						group.setCover(DateUtils.formatMillis(operatTime, "yyyy-MM-dd"));
						group.setDate(JsonUtils.getString(first, "reviewer"));
						group.setSummary(DateUtils.formatMillis(auditTime, "yyyy-MM-dd"));
					}
					List items = new ArrayList();
					for (int j = 0; j < infos.length(); j++)
					{
						JSONObject info = JsonUtils.getObjectAt(infos, j);
						// ExamItem fields carry one result row: type is the sub-item name, date
						// the reference range, title the result and doctor the unit.
						ExamItem item = new ExamItem();
						item.setType(JsonUtils.getString(info, "subprojectsName"));
						item.setDate(JsonUtils.getString(info, "reference"));
						item.setTitle(JsonUtils.getString(info, "result"));
						item.setDoctor(JsonUtils.getString(info, "unit"));
						items.add(item);
					}
					group.setItems(items);
					children.add(group);
				}
				activity.groupChildren.add(children);
			}
			// Recreated to the group count with all entries false, so index i matches groupTitles
			// index i; for example, three lisInfos entries give a length of 3.
			activity.groupExpanded = new boolean[activity.groupTitles.size()];
		}
		activity.adapter.notifyDataSetChanged();
	}

	// 实现图像多个标签的点击响应事件
	@Override
	public void onClick(View arg0)
	{
		// Moves the pager and highlights the same tab, so the pager position and the tab styling
		// stay in step.
		if (arg0.getId() == R.id.textView1)
		{
			this.viewPager.setCurrentItem(0);
			selectTab2(0);
		}
		else if (arg0.getId() == R.id.textView2)
		{
			this.viewPager.setCurrentItem(1);
			selectTab2(1);
		}
		else if (arg0.getId() == R.id.textView3)
		{
			this.viewPager.setCurrentItem(2);
			selectTab2(2);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below.
		setContentView(R.layout.body_check_detail);
		initTitleBar("查看体检报告");
		// 上个界面传过来的检查ID
		this.checkId = this.getIntent().getStringExtra("checkId");
		// 上个界面传过来的医院ID
		this.hosId = this.getIntent().getStringExtra("hosId");
		
		specialHosId = this.getIntent().getStringExtra("specialHosId");

		// 滚动条标签
		pageViews = new ArrayList<View>();
		this.viewPager = (ViewPager) this.findViewById(R.id.vp_viewpager);
		this.tabOne = (TextView) this.findViewById(R.id.textView1);
		this.tabTwo = (TextView) this.findViewById(R.id.textView2);
		this.tabThree = (TextView) this.findViewById(R.id.textView3);
		this.imageOne = this.findViewById(R.id.iv_image_one);
		this.imageTwo = this.findViewById(R.id.iv_image_two);
		this.imageThree = this.findViewById(R.id.iv_image_three);

		// 得到各分页 LayoutInflater
		LayoutInflater mInflater = getLayoutInflater();
		// 得到LayoutInflater下所有分页布局
		this.reportPage = (ScrollView) mInflater.inflate(R.layout.body_check_detail_one, null);
		// The pages are inflated without a parent; ReportPagerAdapter adds them to the pager from
		// pageViews, in the order summary, PACS, LIS.
		this.pacsPage = (ScrollView) mInflater.inflate(R.layout.body_check_detail_two, null);
		this.lisPage = (LinearLayout) mInflater.inflate(R.layout.body_check_detail_three, null);
		pageViews.add(this.reportPage);
		pageViews.add(this.pacsPage);
		pageViews.add(this.lisPage);

		// 列表数据列表
		this.expandableList = (ExpandableListView) lisPage.findViewById(R.id.expandableList);
		// The list lives inside lisPage, so it can only be found after that page is inflated.
		this.adapter = new BodyReportAdapter(this, (byte) 0);
		this.expandableList.setAdapter(adapter);

		this.viewPager.setOnPageChangeListener(new ReportPageChangeListener(this));
		this.viewPager.setAdapter(new ReportPagerAdapter(this));
		this.tabOne.setOnClickListener(this);
		this.tabTwo.setOnClickListener(this);
		this.tabThree.setOnClickListener(this);
		this.expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));
		this.expandableList.setOnGroupExpandListener(new GroupExpandListener2(this));

		// A null indicator removes the list's default expand arrow.
		this.expandableList.setGroupIndicator(null);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// 查看文件是否存在
		JSONObject reportObj = AppDataStore.readTmpFile19(checkId + reportFile);
		if (reportObj != null) {
			// 如果本地存在
			showReport(reportObj);
		}
		else {
			// 申请单详细信息不存在
			loadReport(hosId, checkId);
		}
	}

}

/*
 * Paged list of credit-point records with an info dialog explaining the rules and benefits.
 * onCreate sets up the pull-to-refresh list over pointsList and starts at page 1. onResume loads a
 * page through loadRecords whenever the list is empty. loadRecords sends the current page number
 * to the server, and the reply goes to responseListener. The overridden title bar shows an info
 * button; showInfoDialog displays ruleText and benefitText, and loadPointsInfo requests that
 * information with tag 2.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.PointsListAdapter;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// 信誉积分查询界面
public class XyjfActivity extends BaseActivity {

	/**
	 * Package-visible so the callback objects built with this activity can dismiss it.
	 */
	ProgressHelper loadingDialog = new ProgressHelper(); // 进度条
	protected SocketRequester requester = new SocketRequester(); // 数据请求

	MyListView listView = null;
	PointsListAdapter adapter = null;
	/**
	 * The same list instance is handed to the adapter in onCreate, and onResume checks its size to
	 * decide whether to load.
	 */
	ArrayList pointsList = new ArrayList();

	/**
	 * Stays 0 until onCreate sets it to 1, so the first request asks for page 1.
	 */
	int currentPage = 0; // 当前页码
	boolean loading4 = false; // 是否正在加载
	int pageCount = 0;
	/**
	 * When true, loadRecords first shows the longer "正在查询信誉积分记录中..." message.
	 */
	boolean showProgressHint = false; // 设为true时，显示“正在查询”提示框

	/**
	 * Null until filled; showInfoDialog shows a missing text as empty.
	 */
	String ruleText = null;
	String benefitText = null;
	TextView emptyView = null;

	// 积分记录获取onCancel
	CancelCallback progressListener = new XyjfReloadCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyjf_list);

		// titlebar
		this.initTitleBar("信誉积分记录");

		// 列表及适配器
		listView = (MyListView) findViewById(R.id.ll_list);
		// Hidden in onResume once records exist.
		emptyView = (TextView) findViewById(R.id.tv_no_message);
		adapter = new PointsListAdapter(this, pointsList);
		listView.setAdapter(adapter);

		// Field initializers run before onCreate, so scrollListener is already set even though it
		// is declared below.
		listView.setOnScrollListener(scrollListener);
		listView.setOnRefreshListener(new XyjfRefreshListener(this));

		currentPage = 1;
	}

	private AbsListView.OnScrollListener scrollListener = new XyjfScrollListener(this);

	// 标题
	@Override
	public final void initTitleBar(String title) {
		// Binds the base class's title views itself, then turns the more button into a visible
		// info button.
		super.titleView = (TextView) this.findViewById(R.id.tv_titlebar);
		super.backButton = (Button) this.findViewById(R.id.iv_backtitle);
		super.moreButton = (Button) this.findViewById(R.id.btn_more);

		super.titleView.setText(title);
		super.moreButton.setBackgroundResource(R.drawable.btn_iv_info);
		super.moreButton.setVisibility(View.VISIBLE);

		super.backButton.setOnClickListener(new XyjfBackClickListener(this));

		super.moreButton.setOnClickListener(new XyjfNextClickListener(this));
	}

	// 显示积分说明对话框
	static void showInfoDialog(XyjfActivity activity) {
		// The dialog is built fresh on every call, so changes to ruleText and benefitText show up
		// the next time it opens.
		Dialog dialog = new Dialog(activity, R.style.pauseDialog);
		ScrollView contentView = (ScrollView) LayoutInflater.from(activity)
				.inflate(R.layout.xyjf_info, null);
		dialog.setContentView(contentView);
		TextView closeView = (TextView) contentView.findViewById(R.id.tv_close);
		TextView ruleView = (TextView) contentView.findViewById(R.id.tv_gz);
		TextView benefitView = (TextView) contentView.findViewById(R.id.tv_sy);
		// Both texts go straight into Html.fromHtml; a text that has not been loaded is shown
		// empty.
		ruleView.setText(Html.fromHtml(activity.ruleText == null ? "" : activity.ruleText));
		benefitView.setText(Html.fromHtml(activity.benefitText == null ? "" : activity.benefitText));
		closeView.setOnClickListener(new DismissDialogListener(activity, dialog));

		// 居中显示，宽度为屏幕的95%
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is 95% of the display width, truncated to int, e.g. 1080 px gives 1026 px.
		attributes.width = (int) (display.getWidth() * 0.95);
		window.setAttributes(attributes);
		dialog.show();
	}

	// 查询积分说明
	static void loadPointsInfo(XyjfActivity activity) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network)); // 网络不可用
		} else {
			activity.loadingDialog.show(activity, "正在查询信誉积分记录中...",
					activity.progressListener);
			activity.loadingDialog.show(activity, "正在查询中...",
					activity.progressListener);
			// Sent with tag 2, while loadRecords uses 1; both replies reach the same
			// responseListener.
			activity.requester.send("patientService", "Jifen", "{}", "MT2",
					activity.responseListener, 2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "comeXyjfActivity");

		// With records already present only the empty view is hidden; an empty list triggers a
		// fresh load on every resume.
		if (pointsList != null && pointsList.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			loadRecords();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 查询信誉积分记录
	final void loadRecords() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.showToast(this.getString(R.string.no_network)); // 网络不可用
		} else {
			if (showProgressHint) { // 显示“正在查询”提示框
				loadingDialog.show(this, "正在查询信誉积分记录中...", progressListener);
			}

			try {
				JSONObject jsonInfo = new JSONObject();
				// The page number is sent as a string, e.g. page 1 gives {"pageNo":"1"}.
				jsonInfo.put("pageNo",
						String.valueOf(this.currentPage));

				loadingDialog.show(this, "正在查询中...", progressListener);
				requester.send("patientService", "XydList", jsonInfo.toString(),
						"PC2", this.responseListener, 1);
			} catch (JSONException e) {
				// If put throws, the method returns before the generic dialog is shown or anything
				// is sent.
				return;
			}
		}
	}

	// 积分记录获取回调
	ResponseCallback responseListener = new XyjfLoadCallback(this);
}

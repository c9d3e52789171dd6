/*
 * Shows a paged list of physical-exam reports backed by items10. onCreate sets the first page to
 * 1, and onResume sends queryList whenever the list is empty. queryList sends pageNo with a page
 * size of 10, and results go to ListResponseCallback. Scroll, refresh, cancel and click handling
 * live in helper classes built around this activity, which is why pageNo, refreshing, totalPages,
 * items10 and listView are package-visible state shared with them. The more button opens the exam
 * input screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.BodyCheckAdapter;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyCheckActivity extends BaseActivity {

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester serviceClient = new SocketRequester();

	// BodyCheckList
	MyListView listView = null;

	// 定义适配器的数据源

	ArrayList items10 = new ArrayList();
	// 定义适配器
	BodyCheckAdapter adapter = null;
	int requestType = 1;

	String specialHosId;

	// 将分页的循环变量设置为全局变量，供各个函数调用
	int pageNo = 0;

	boolean loadingShown = false;
	// 判断是否刷新数据
	boolean refreshing = false;
	int totalPages = 0;
	// 体检报告空记录
	TextView emptyView = null;

	// 列表滑动监听
	private AbsListView.OnScrollListener scrollListener = new BodyCheckScrollListener(BodyCheckActivity.this);

	// 加载框取消事件
	private CancelCallback loadingCallback = new BodyCheckFinishHandler(BodyCheckActivity.this);

	// 查询结果回调
	private ResponseCallback responseCallback = new ListResponseCallback(BodyCheckActivity.this);

	/**
	 * 查询体检列表
	 */
	final void queryList() {
		// 当前页面没有网络连接
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// If a pull-to-refresh is in progress, the list's refresh state is ended with a null
			// text, so it does not wait for a reply that will never come.
			showToast(getString(R.string.no_network));
			if (refreshing) {
				listView.finishRefresh((String) null);
			}
		} else {
			JSONObject param = new JSONObject();
			final String pageSize = "10";

			try {
				// The loading dialog is used only for non-refresh loads. onResume clears
				// refreshing before querying, so the first load shows it.
				if (!refreshing) {
					loadingDialog.show(this, "正在查询中...", loadingCallback);
				}
				// pageNo goes as a number and pageSize as a string. For example, the first load
				// sends {"pageNo":1,"pageSize":"10"}.
				param.put("pageNo", pageNo);
				param.put("pageSize", pageSize);
				serviceClient.send("tiJianReportService", "QueryList", param.toString(), "PC2", responseCallback,
						requestType);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加自己的标题头信息
	 */
	@Override
	public final void initTitleBar(String titlebar) {
		// Unlike the base version, this shows the more button with its own image and wires both
		// buttons to this screen's listeners. It is final, so subclasses cannot change it.
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		moreButton = (Button) findViewById(R.id.btn_more);
		moreButton.setBackgroundResource(R.drawable.btn_iv_more_img);
		moreButton.setVisibility(View.VISIBLE);
		titleView.setText(titlebar);
		backButton.setOnClickListener(new FinishCheckActivityClickListener(BodyCheckActivity.this));
		moreButton.setOnClickListener(new OpenCheckInputClickListener(BodyCheckActivity.this));
	}

	/**
	 * 监听onActivityResult (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 29 clears the list and resets the page, and since the list is now
		// empty the following onResume sends a fresh query. super is not called, so result code 7 is not handled here.
		switch (requestCode) {
		case 29:
			items10.clear();
			adapter.notifyDataSetChanged();
			pageNo = 1;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_list);
		initTitleBar("体检记录");

		// specialHosId is null when the starting intent carries no such extra.
		specialHosId = getIntent().getStringExtra("specialHosId");
		listView = (MyListView) findViewById(R.id.ll_list);
		emptyView = (TextView) findViewById(R.id.tv_no_message);
		adapter = new BodyCheckAdapter(this, items10);
		listView.setAdapter(adapter);
		// 设置滑动监听器
		listView.setOnScrollListener(scrollListener);
		// 设置刷新监听器
		listView.setOnRefreshListener(new BodyCheckRefreshListener(BodyCheckActivity.this));
		// 设置初始页
		pageNo = 1;
		listView.setOnItemClickListener(new CheckItemClickListener2(BodyCheckActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen with rows already loaded keeps them and sends no new query.
		if (items10 == null || items10.isEmpty()) {
			refreshing = false;// 报告刷新方式
			queryList();// 发出查询请求
		}
	}
}

/*
 * Shows a recommended-apps screen. Each onResume shows a progress dialog and sends an empty JSON
 * object to recommendAppService "QueryRecommendAppList" with "MT2". Replies go to
 * RecommendResultListener and cancelling the dialog goes to RecommendCallback, both created with
 * this activity.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONObject;

public class RecommendActivity extends BaseActivity{
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester requestService = new SocketRequester();
	private ListView recommendList = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_list);
		initTitleBar("应用推荐");
		recommendList = (ListView)findViewById(R.id.lv_recommend_list);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query runs on every resume, even when results were already received.
		progressHelper.show(RecommendActivity.this, "正在查询公告列表中...", progressCallback);
		requestService.send("recommendAppService", "QueryRecommendAppList", 
				"{}", 
				"MT2", responseCallback, 1);
	}
	private CancelCallback progressCallback = new RecommendCallback(this);
	private ResponseCallback responseCallback = new RecommendResultListener(this);
}

/*
 * Shows a pull-to-refresh list of bulletins. onCreate attaches the adapter over noticeItems, plus
 * scroll and refresh listeners, and starts page at 1. onResume loads while the list is empty.
 * loadNoticeList and refreshNoticeList send the same "QueryBulletinList" request with type "1" and
 * the current page to noticeResponseListener. The first shows a progress dialog and the second
 * does not. Back and onDestroy cancel the client's pending request.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.NoticeAdapter;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeActivity extends BaseActivity {
    MyListView listView = null;
    NoticeAdapter noticeAdapter = null;

    ProgressHelper progressRequest = new ProgressHelper();
    protected SocketRequester serviceClient = new SocketRequester();

    //当前页
    int page = 0;
    boolean isLoading = false;
    ArrayList noticeItems = new ArrayList();
    //是否含有更多数据  true表示已经加载完成，不在加载
    boolean noMoreData = false;
    //最多页
    int pageCount = 0;

    private AbsListView.OnScrollListener scrollListener = new NoticeScrollListener(this);

    private CancelCallback loadingCallback = new NoticeSyncCallback(this);
    ResponseCallback noticeResponseListener = new NoticeListCallback(this);

    final void loadNoticeList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "1");
            // page is sent as a JSON number here, e.g. 1, not as a string.
            jsonObject.put("page", page);
            progressRequest.show(NoticeActivity.this, "正在查询公告列表中...", loadingCallback);
            serviceClient.send("bulletinService", "QueryBulletinList", jsonObject.toString(), "MT2", noticeResponseListener, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 下拉刷新时重新查询，不显示进度框
    void refreshNoticeList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
            // Ends the refreshing state even when offline, so the list does not stay stuck
            // refreshing.
            listView.onRefreshComplete(null);
            return;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "1");
            jsonObject.put("page", page);
            serviceClient.send("bulletinService", "QueryBulletinList", jsonObject.toString(), "MT2", noticeResponseListener, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 18 with result 7 is handled: the stored login is cleared and this screen
        // stays open.
        if (requestCode == 18 && resultCode == 7) {
            LogoutHelper.clearLoginData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list);

        initTitleBar("公告列表");

        noticeAdapter = new NoticeAdapter(this, noticeItems);
        listView = (MyListView) findViewById(R.id.lv_notice_list);
        listView.setAdapter(noticeAdapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnRefreshListener(new NoticeRefreshListener(this));

        page = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel runs after the base teardown, as the last step when the screen closes.
        serviceClient.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            serviceClient.cancel();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty list triggers a load with a progress dialog, so returning to a filled list does
        // not re-query. Pull-to-refresh goes through refreshNoticeList instead.
        if (noticeItems == null || noticeItems.isEmpty()) {
            loadNoticeList();
        }
    }
}

/*
 * Searches hospitals, departments or doctors by keyword through the socket requester, and loads
 * the next page when the result list is scrolled to its end. The search kind comes from the
 * "searchType" preference, which is read on every search and on every resume. Each request gives
 * the shared responseCallback a different trailing number: 1 to 3 for the search kinds and 4 for
 * the area list. Area names and codes are reloaded on each resume, from the areas.dat cache or
 * else from the network. Paging runs on page, hasMore and pendingKeyword: search sends page, and
 * the scroll callback calls search again with pendingKeyword while hasMore is true.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.BaseListAdapter;
import com.dalsalio.zsyybz.adapter.DialogItemAdapter;
import com.dalsalio.zsyybz.adapter.SearchResultAdapter;
import com.dalsalio.zsyybz.adapter.StringListAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnScrollListener, so onScroll and onScrollStateChanged drive paging of the
 * ListActivity's built-in list, which holds the results.
 */
public class SearchDepAndDocActivity extends ListActivity implements OnScrollListener {

    /**
     * A single progress helper serves every request here, and onDestroy dismisses it.
     */
    ProgressHelper loadingDialog = new ProgressHelper();
    protected SocketRequester requestClient = new SocketRequester();
    /**
     * departAdapter shows departList in the result list and historyAdapter shows historyList in
     * the history list; onScrollStateChanged finds the end of the results from departAdapter's
     * count.
     */
    BaseListAdapter departAdapter = null, historyAdapter = null;
    /**
     * Keyword that is searched again when the list reaches its end; search itself never assigns
     * it.
     */
    String pendingKeyword = null;
    /**
     * Set to 1 in onCreate and sent as text, so page 2 goes out as "2".
     */
    int page = 0;// 当前页码
    private int lastVisibleItem = 0;// 最后一项可见
    boolean hasMore = false;// 是否还有下一页标识符
    ArrayList departList = new ArrayList();
    ArrayList historyList = new ArrayList();
    private Toast toast;
    private LinearLayout selectLayout = null;
    private TextView searchTypeText = null;							// 搜索类型
    ListView resultListView, historyListView;
    LinearLayout clearHistoryLayout = null;
    private Button backButton = null;								// 返回按钮
    EditText searchInput;														// 输入框
    Button searchButton;								// 搜索按钮
    TextView allText = null;															// 全部标签
    TextView areaText = null;															// 地区按钮
    LinearLayout categoryLayout = null;
    /**
     * areaNames and areaCodes are filled together by loadAreas and set back to null on every
     * onResume. While areaNames is null, the area button fetches the list instead of opening the
     * dialog.
     */
    ArrayList<String> areaNames = null;
    String[] areaCodes = null;
    /**
     * Read by onResume through AppDataStore.readTmpFile01; a null result there sends the
     * QueryAreaList request instead.
     */
    String areaCacheFile = "areas.dat";
    /**
     * Added to the search request only when non-empty; nothing in this class assigns it.
     */
    String areaId = null;

    /**
     * 弹出地区选择框
     */
    void showAreaDialog(Context context) {
        // Builds a new dialog on each call, with a grid of the current area names; the click
        // listener receives both the adapter and the dialog.
        Dialog dialog = new Dialog(this, R.style.my_dialog);
        View view = View.inflate(this, R.layout.custom_dialog, null);
        dialog.setContentView(view);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        DialogItemAdapter areaAdapter = new DialogItemAdapter(context);
        areaAdapter.setItems(areaNames);
        gridView.setAdapter(areaAdapter);
        gridView.setOnItemClickListener(new SearchAreaSelectListener(this, areaAdapter, dialog));
        // 选中上次选择的地区
        if (!TextUtils.isEmpty(AppPrefs.readString("searchAreaName", ""))) {
            int index = areaNames.indexOf(AppPrefs.readString("searchAreaName", ""));
            // indexOf gives -1 when the saved name is no longer in areaNames. That case and
            // position 0 both leave the adapter's selection unset here.
            if (index > 0) {
                areaAdapter.setSelectedPosition(Integer.valueOf(index));
            }
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);// 右上角
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Places the dialog just below the title bar, pinned top right, at 60% of the display
        // width; a 1080 px wide screen gives 648 px.
        attributes.y = (int) getResources().getDimension(R.dimen.title_height);
        attributes.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.6);
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 解析地区列表
     */
    void loadAreas(JSONObject response) {
        // A missing or empty areaList leaves both fields as they were, which after onResume means
        // null, so the next tap on the area button asks the network again.
        JSONArray items = JsonUtils.getChildArray(response, "areaList");
        if ((items != null) && (items.length() > 0)) {
            // areaCodes gets one slot per array entry, but areaNames grows only for entries that
            // are objects. When every entry is an object, areaCodes[i] is the code for
            // areaNames.get(i).
            areaCodes = new String[items.length()];
            areaNames = new ArrayList<String>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject value = JsonUtils.getObjectAt(items, i);
                if (value != null) {
                    // 编码、名称
                    String code = JsonUtils.getString(value, "areaCode");
                    String name = JsonUtils.getString(value, "areaName");
                    areaCodes[i] = code;
                    areaNames.add(name);
                }
            }
        }
    }

    // 显示吐丝信息
    final void showToast(String msg) {
        // Keeps one Toast, so a new message replaces the text of the one already showing instead
        // of queuing another.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // 隐藏输入法
    void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; with no focused view,
        // nothing is done.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根据关键字搜索相关记录
     */
    void search(String key) {
        // An empty or null keyword only shows a message and sends nothing, so paging with a null
        // pendingKeyword stops here.
        if (TextUtils.isEmpty(key)) {
            showToast("关键字不能为空！");
        } else {
            if (NetworkUtils.isConnected(SearchDepAndDocActivity.this)) {
                JSONObject jsonRequest = new JSONObject();

                try {
                    jsonRequest.put("key", key);
                    jsonRequest.put("page", page + "");
                    if (!TextUtils.isEmpty(areaId)) {
                        jsonRequest.put("areaId", areaId);
                    }
                    // The progress dialog opens before sending, with loadingCallback passed to it;
                    // the reply goes to responseCallback.
                    loadingDialog.show(SearchDepAndDocActivity.this, "正在搜索中...", loadingCallback);
                    // searchType "0", "1" and "2" pick the hospital, department and doctor
                    // searches, with trailing numbers 1, 2 and 3.
                    String searchType = AppPrefs.readString("searchType", null);
                    if ("0".equals(searchType)) {
                        requestClient.send("searchService", "SearchHos",
                                jsonRequest.toString(), "MT2", responseCallback, 1);
                    } else if ("1".equals(searchType)) {
                        requestClient.send("searchService", "SearchDept",
                                jsonRequest.toString(), "MT2", responseCallback, 2);
                    } else if ("2".equals(searchType)) {
                        requestClient.send("searchService", "SearchDoc",
                                jsonRequest.toString(), "MT2", responseCallback, 3);
                    }
                } catch (JSONException e) {

                }
            } else {
                showToast(getString(R.string.no_network));
            }
        }
    }

    /**
     * 网络连接取消回调
     */
    private CancelCallback loadingCallback = new SearchDepAndDocRefreshListener(this);

    private ResponseCallback responseCallback = new SearchDepAndDocResponseListener(this);

    // 列表项目点击事件
    private AdapterView.OnItemClickListener departItemListener = new SearchDepAndDocResultClickListener(this);

    // 历史记录点击事件
    private AdapterView.OnItemClickListener historyItemListener = new SearchDepAndDocItemListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 8, 3 and 15 pass result 9 up and close this screen. Request 18 with result
        // 7 clears login data. Any other request code turns result 1 or 4 into result 1 for the
        // caller, so request 20 returning 4 finishes with 1.
        switch (requestCode) {
            case 18:
                if(resultCode == 7){
                    LogoutHelper.clearLoginData();
                }
                break;
            case 8:
                if (resultCode == 9){
                    setResult(9);
                    finish();
                }
                break;
            case 3:
                if (resultCode == 9){
                    setResult(9);
                    finish();
                }
                break;
            case 15:
                if (resultCode == 9){
                    setResult(9);
                    finish();
                }
                break;
            default:
                if (resultCode==1 || resultCode==4){
                    setResult(1);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_dep_doc);

        searchInput = (EditText) findViewById(R.id.search_input);
        searchButton = (Button) findViewById(R.id.search_click);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select_search);
        searchTypeText = (TextView) findViewById(R.id.tv_search_type);
        historyListView = (ListView) findViewById(R.id.lv_listview);
        clearHistoryLayout = (LinearLayout) findViewById(R.id.ll_clear_hirsty);
        backButton = (Button) findViewById(R.id.iv_backtitle);
        allText = (TextView) findViewById(R.id.all);// 全部标签
        areaText = (TextView) findViewById(R.id.search_area);// 地区按钮
        categoryLayout = (LinearLayout) findViewById(R.id.search_category);

        // The ListActivity's own list shows the results; history lives in the separate lv_listview
        // view.
        resultListView = getListView();
        departAdapter = new SearchResultAdapter(this, departList);
        historyAdapter = new StringListAdapter(this, historyList);
        setListAdapter(departAdapter);
        historyListView.setAdapter(historyAdapter);
        resultListView.setOnItemClickListener(departItemListener);
        resultListView.setOnScrollListener(this);

        // 搜索初始化不翻页
        page = 1;
        searchButton.setOnClickListener(new SearchDepAndDocSubmitClickListener(this));
        // 选择搜索类型
        selectLayout.setOnClickListener(new SearchDepAndDocTopLeftListener(this));

        // 列表条目点击事件
        historyListView.setOnItemClickListener(historyItemListener);
        // 历史记录删除事件
        clearHistoryLayout.setOnClickListener(new SearchHistoryClearListener(this));
        // 返回按钮
        backButton.setOnClickListener(new SearchDepAndDocBackListener(this));

        // While areaNames is null, this tap only starts the QueryAreaList request and does not
        // open the dialog; once the names are set, it opens the picker.
        areaText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (areaNames == null) {
                    if (NetworkUtils.isConnected(SearchDepAndDocActivity.this)) {
                        JSONObject jsonRequest = new JSONObject();
                        loadingDialog.show(SearchDepAndDocActivity.this,
                                "正在查询地区...",loadingCallback);
                        requestClient.send("areaService", "QueryAreaList",
                                jsonRequest.toString(), "MT2", responseCallback, 4);

                    } else {
                        showToast(getString(R.string.no_network));
                    }

                } else {
                    showAreaDialog(SearchDepAndDocActivity.this);
                }

            }
        });
        allText.setOnClickListener(new SearchDepAndDocDoctorTabListener(this));
        // 文本监视器
        searchInput.addTextChangedListener(new SearchDepAndDocTextWatcher(this, searchInput));

        // 搜索历史取出
        String historyData = AppPrefs.readString("searchText", null);

        if (!TextUtils.isEmpty(historyData)) {
            // History is stored as one comma-separated string. Reversing it puts the last stored
            // entry first, so "a,b,c" is listed as c, b, a.
            String[] parts = historyData.split(",");
            if (parts != null && parts.length > 0) {
                for (int x = 0; x < parts.length; x++) {
                    historyList.add(parts[x]);
                }
            }
            // The clear-history row is made visible only when at least one entry was read.
            if (historyList != null && !historyList.isEmpty()) {

                Collections.reverse(historyList);
                // 有历史记录时显示清空历史提示字
                clearHistoryLayout.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
            }
        }

        // The stack is cleared before this activity is pushed onto it.
        ActivityStack.clear();
        //添加当前activity到acitvitystack
        ActivityStack.push(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so a progress dialog still open for a pending request
        // is not left on a closing window.
        loadingDialog.dismiss();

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
        MobclickAgent.onEvent(this, "comeSearchDepAndDocActivity");

        // When text is already typed, coming back re-runs the search button's handler for the
        // current type. A searchType other than "0", "1" or "2" leaves the label and results
        // unchanged.
        String searchString = searchInput.getText().toString();
        if ("0".equals(AppPrefs.readString("searchType", null))) {
            searchTypeText.setText("医院");
            if (!TextUtils.isEmpty(searchString)) {
                searchButton.performClick();
            }
        } else if ("1".equals(AppPrefs.readString("searchType", null))) {
            searchTypeText.setText("科室");
            if (!TextUtils.isEmpty(searchString)) {
                searchButton.performClick();
            }
        } else if ("2".equals(AppPrefs.readString("searchType", null))) {
            searchTypeText.setText("医生");
            if (!TextUtils.isEmpty(searchString)) {
                searchButton.performClick();
            }
        }

        // Area data is dropped on every resume and reloaded: from the cache when readTmpFile01
        // returns an object, otherwise with the same network request the area button sends.
        areaNames = null;
        areaCodes = null;
        JSONObject areaObj = AppDataStore.readTmpFile01(areaCacheFile);
        if (areaObj != null) {
            loadAreas(areaObj);
        } else {
            if (NetworkUtils.isConnected(SearchDepAndDocActivity.this)) {
                JSONObject jsonRequest = new JSONObject();
                loadingDialog.show(SearchDepAndDocActivity.this,
                        "正在查询地区...",loadingCallback);
                requestClient.send("areaService", "QueryAreaList",
                        jsonRequest.toString(), "MT2", responseCallback, 4);

            } else {
                showToast(getString(R.string.no_network));
            }
        }
    }

    //列表中滚动时调用
    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //计算最后可见条目的索引
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    //滚动状态改变时调用
    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        // onScroll leaves lastVisibleItem at first + visible - 1, so 10 + 6 - 1 = 15. With 16
        // results the last index is also 15, and stopping there loads the next page.
        int itemsLastIndex = departAdapter.getCount() - 1;
        // An empty adapter gives -1 on both sides, because onScroll then computes 0 + 0 - 1, so
        // hasMore alone decides whether a search is sent.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == itemsLastIndex) {
            //当滚到最后一行且停止滚动时，执行加载
            if (hasMore) {
                // 搜索
                search(pendingKeyword);
            }
        }
    }
}
